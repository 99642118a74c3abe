package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

/**
 * Service agreement of the shop certification: tv_tongyi agrees, tv_no_tongyi declines. The caller wires both.
 * The layout is inflated in the constructor, so callers can look up its views through
 * getCustomView before the first show.
 */
public class FuWuXieYiDialog extends BaseDialog<FuWuXieYiDialog> {
    private View customView;

    public FuWuXieYiDialog(Context context) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_fuwu_xieyi, null);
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
