/*
 * Lets the user pick one option from a list of names and returns that name with its paired type.
 * setData must run before the view is created, because initView builds one radio button per name
 * at that point. Checking a button attaches a click handler that records its text and looks up the
 * type at the same index in typeList. The confirm button passes both to the listener and closes;
 * cancel only closes.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.R;

public class HongBaoDialog extends BaseDialog<HongBaoDialog> implements View.OnClickListener {
    private Button btnSure;
    private Button btnCancel;
    private Context context;
    private RadioGroup radioGroup;
    /**
     * Parallel lists: nameList.get(i) labels radio button i and typeList.get(i) is the type
     * returned for it.
     */
    List<String> nameList = new ArrayList<>();
    List<String> typeList = new ArrayList<>();
    /**
     * Stays null until a checked button is clicked; confirm refuses while it is empty.
     */
    String checkName;
    String checkType;

    public HongBaoDialog(Context context) {
        super(context);
        this.context = context;
    }
    private OntypeListener listener;

    public void setOnTyepListener(OntypeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        dismissAnim(new ZoomOutExit());
        View view = View.inflate(context, R.layout.dialog_hongbao, null);
        view.setBackground(context.getResources().getDrawable(R.color.white));
        initView(view);
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initView(View view) {
        btnSure = (Button) view.findViewById(R.id.btn_sure);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        // size is captured once here and reused by the click handler, so the lookup searches only
        // this many entries.
        final int size = nameList.size();
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setText(nameList.get(i));
            // The default check mark is removed and the bg_hongbao drawable is placed at the right
            // end of each row instead.
            radioButton.setButtonDrawable(null);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_hongbao);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            radioButton.setPadding(20, 30, 20, 0);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.addView(radioButton, params);
        }
        HongBaoDialog hongBaoDialog = HongBaoDialog.this;
        // Each check change finds the newly checked button through the dialog and sets its click
        // handler. The handler compares the button text with every name and keeps the type of the
        // last equal one, so duplicate names resolve to the later entry.
        radioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
                final RadioButton checkedRadioButton = (RadioButton) hongBaoDialog.findViewById(checkedId);
                checkedRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkName = checkedRadioButton.getText().toString();
                        for (int j=0;j<size;j++){
                            if (checkName.equals(nameList.get(j))){
                                checkType = typeList.get(j);
                            }
                        }
                    }

                });
        });
    }
    public void setData (List<String> nameList,List<String> typeList){
        this.nameList = nameList;
        this.typeList = typeList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // Confirm is blocked with a toast until a name is recorded; otherwise the type and
                // name go to the listener before the dialog closes.
                if (TextUtils.isEmpty(checkName)){
                    Toast.makeText(context, "请选择一项", Toast.LENGTH_SHORT).show();
                }else{
                    listener.getType(checkType,checkName);
                    dismiss();
                }

                break;


        }
    }
    public interface OntypeListener {
        void getType(String type,String name);

    }
}
