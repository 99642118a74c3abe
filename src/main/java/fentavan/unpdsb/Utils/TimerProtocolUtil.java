package fentavan.unpdsb.Utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Keeps the "read and agree" button of an agreement dialog disabled while a short count-down
 * runs, so that the text is shown for a few seconds before it can be accepted.
 */
public class TimerProtocolUtil {
    private static final long COUNT_DOWN_MILLIS = 5 * 1000L;
    private static final String TEXT = "我已阅读并同意";

    private final TextView textView;

    public TimerProtocolUtil(TextView textView, Context context) {
        this.textView = textView;
    }

    public void timers() {
        textView.setEnabled(false);
        new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(TEXT + "(" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(TEXT);
            }
        }.start();
    }
}
