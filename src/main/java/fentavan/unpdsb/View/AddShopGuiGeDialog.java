/*
 * Collects a name and a value from two text fields and passes them to an OnGetEtTextClickListener
 * when both are filled in, while cancel just closes the dialog. The listener must be set before
 * commit is pressed.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

public class AddShopGuiGeDialog extends BaseDialog<AddShopGuiGeDialog> {

    private Context context;
    private Button btnCommit;
    private Button btnCancel;
    private EditText etGuigeName;
    private EditText etGuigeVaule;
    private OnGetEtTextClickListener listener;


    public void setOnGetEtTextClickListener(OnGetEtTextClickListener listener) {
        this.listener = listener;
    }

    public AddShopGuiGeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(context, R.layout.dialog_add_shops, null);
        inflate.setBackground(context.getResources().getDrawable(R.color.white));
        initView(inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initView(View inflate) {
        etGuigeName = inflate.findViewById(R.id.et_guige_name);
        etGuigeVaule = inflate.findViewById(R.id.et_guige_vaule);
        btnCommit = inflate.findViewById(R.id.btn_commit);
        btnCancel = inflate.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> dismiss());
        btnCommit.setOnClickListener(v -> {
            String name = etGuigeName.getText().toString();
            String vaule = etGuigeVaule.getText().toString();
            // Both fields must be non-empty. Otherwise the dialog stays open and a toast asks for
            // complete input.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(vaule)){
                listener.getEtClickListener(name,vaule);
                dismiss();
                // The fields are cleared after dismissing, so the same instance opens blank next
                // time. Cancel leaves the typed text in place.
                etGuigeName.setText("");
                etGuigeVaule.setText("");
            }else{
                Toast.makeText(context, "请填写完整的信息", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public interface OnGetEtTextClickListener{
        /**
         * Called with the entered name and value, in that order.
         */
        void getEtClickListener(String name,String value);
    }
}
