/*
 * Shows a fixed layout at 85% screen width without a custom exit animation. It is inflated once in
 * the constructor, so getCustomView gives callers the same view the base dialog later shows, ready
 * for setup before show.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

public class HongBaoOpenDialog extends BaseDialog<HongBaoOpenDialog> {
    private Context context;
    private View customView;

    public HongBaoOpenDialog(Context context) {
        super(context);
        this.context = context;
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_hongbao_pressed, null);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        return customView;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);

    }

    public View getCustomView() {

        return customView;
    }
}
