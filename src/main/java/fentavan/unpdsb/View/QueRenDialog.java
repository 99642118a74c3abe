package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

/**
 * Yes / no confirmation: a question in tv_dialogTital and the buttons btn_dialogYes and btn_dialogNo, wired by the caller.
 * The layout is inflated in the constructor, so callers can look up its views through
 * getCustomView before the first show.
 */
public class QueRenDialog extends BaseDialog<QueRenDialog> {
    private View customView;

    public QueRenDialog(Context context) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_queren, null);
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
