package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.R;

/**
 * Image captcha: the caller puts the captcha bitmap into iv_imageCode, watches the code typed into et_code and closes the dialog through iv_close.
 * The layout is inflated in the constructor, so callers can look up its views through
 * getCustomView before the first show.
 */
public class VerifyImageCodeDialog extends BaseDialog<VerifyImageCodeDialog> {
    private View customView;

    public VerifyImageCodeDialog(Context context) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_verify_image_code, null);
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
