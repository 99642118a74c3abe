package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

/**
 * The referral rules notice, closed by the caller's tv_tongyi handler.
 * The layout is inflated in the constructor, so callers can look up its views through
 * getCustomView before the first show.
 */
public class SpreadRuleDialog extends BaseDialog<SpreadRuleDialog> {
    private View customView;

    public SpreadRuleDialog(Context context) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_spread_rule, null);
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
