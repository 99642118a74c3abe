/*
 * Shows a fixed layout at 85% screen width with a zoom-out exit. The layout is inflated in the
 * constructor, so getCustomView returns a view before the dialog is shown. Callers can look up its
 * children and set them up ahead of show, and onCreateView hands that same view to the base
 * dialog.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

public class HongBaoNormalDialog extends BaseDialog<HongBaoNormalDialog> {
private Context context;
private  View customView;

    public HongBaoNormalDialog(Context context) {
        super(context);
        this.context = context;
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_hongbao_normal, null);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        dismissAnim(new ZoomOutExit());
        return customView;
    }

    @Override
    public void setUiBeforShow() {

    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);

    }
    public View getCustomView(){

        return customView ;
    }
}
