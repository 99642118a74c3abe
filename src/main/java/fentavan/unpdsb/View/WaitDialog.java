package fentavan.unpdsb.View;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner shown while a request runs. Outside taps do not close it; whether back does is left to
 * the caller's setCancelable.
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }
}
