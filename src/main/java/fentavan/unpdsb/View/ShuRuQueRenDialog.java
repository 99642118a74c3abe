package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

/**
 * Confirmation with an input: title tv_dialogTital, explanation tv_dialogShuoMing, the input et_jiaoYiMa (the transaction code by default) and the buttons btn_dialogYes and btn_dialogNo, wired by the caller.
 * The layout is inflated in the constructor, so callers can look up its views through
 * getCustomView before the first show.
 */
public class ShuRuQueRenDialog extends BaseDialog<ShuRuQueRenDialog> {
    private View customView;

    public ShuRuQueRenDialog(Context context) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_shuru_queren, null);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        return customView;
    }

    @Override
    public void setUiBeforShow() {
    }

    public View getCustomView() {
        return customView;
    }
}
