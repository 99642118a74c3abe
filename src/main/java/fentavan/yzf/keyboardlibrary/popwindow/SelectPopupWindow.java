/*
 * Builds a pay-password popup in code, with no layout file: a header with a close icon, six digit
 * boxes, a forget-password link and a 4x3 keypad. Key taps append to or trim one shared
 * StringBuilder, and each change redraws the boxes from its length. Reaching six digits fires the
 * pay listener with the entered text. The close icon and the link only dismiss or forward to their
 * own listeners; the entered text stays until setPswViewData or deletes clear it.
 */
package fentavan.yzf.keyboardlibrary.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Pay-password popup: six boxes that show a dot per entered digit, a digit keypad, a "forget
 * password" link and a close icon. When the sixth digit is in, the password is handed to
 * {@link OnPopWindowClickListener#onPopWindowClickListener(String, boolean)} with true; further
 * digits are ignored until one is deleted or {@link #setPswViewData()} clears the entry for a retry.
 */
public class SelectPopupWindow extends PopupWindow {
    /**
     * Number of boxes and the most digits the entry holds.
     */
    private static final int LENGTH = 6;

    private final Activity activity;
    private final OnPopWindowClickListener popWindowClickListener;
    private final OnForgetPasswordClickListener forgetPasswordClickListener;
    private final OnImageColseClickListener imageColseClickListener;
    /**
     * Entered digits; its length decides how many boxes show a dot.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * Filled once by buildView; showDots reads every slot, so it must not run before buildView has
     * created them.
     */
    private final TextView[] boxes = new TextView[LENGTH];

    /**
     * @param isPay every caller passes "-1"; the popup looks the same whatever it holds.
     */
    public SelectPopupWindow(Activity activity, OnPopWindowClickListener popWindowClickListener, String isPay,
                             OnForgetPasswordClickListener forgetPasswordClickListener,
                             OnImageColseClickListener imageColseClickListener) {
        super(activity);
        this.activity = activity;
        this.popWindowClickListener = popWindowClickListener;
        this.forgetPasswordClickListener = forgetPasswordClickListener;
        this.imageColseClickListener = imageColseClickListener;
        // The fields above are set first because buildView uses the activity at once for views and
        // sizes.
        setContentView(buildView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A tap outside does not close the popup; only the close icon or code does.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Clears the entered digits so the password can be typed again.
     */
    public void setPswViewData() {
        // Empties the entry and blanks all six boxes, so the next six digits fire the listener
        // again.
        password.setLength(0);
        showDots();
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Padding scaled from dp to pixels with the screen density.
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView ivClose = new ImageView(activity);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // The popup closes before the close listener runs.
        ivClose.setOnClickListener(v -> {
            dismiss();
            if (imageColseClickListener != null) imageColseClickListener.onImageColseClickListener();
        });
        header.addView(ivClose, new LinearLayout.LayoutParams(dp(32), dp(32)));
        TextView tvTitle = new TextView(activity);
        tvTitle.setText("请输入支付密码");
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setGravity(Gravity.CENTER);
        header.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // An empty view as wide as the close icon keeps the weighted title centred between them.
        header.addView(new View(activity), new LinearLayout.LayoutParams(dp(32), dp(32)));
        root.addView(header);

        LinearLayout boxRow = new LinearLayout(activity);
        boxRow.setPadding(0, dp(16), 0, dp(8));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(activity);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // Box border one pixel wide, not scaled by density.
            border.setStroke(1, Color.LTGRAY);
            box.setBackground(border);
            boxes[i] = box;
            boxRow.addView(box, new LinearLayout.LayoutParams(0, dp(44), 1));
        }
        root.addView(boxRow);

        TextView tvForget = new TextView(activity);
        tvForget.setText("忘记密码？");
        tvForget.setTextColor(0xFFFF8800);
        tvForget.setGravity(Gravity.END);
        tvForget.setPadding(0, dp(4), 0, dp(12));
        tvForget.setOnClickListener(v -> {
            if (forgetPasswordClickListener != null) forgetPasswordClickListener.onForgetPasswordClickListener();
        });
        root.addView(tvForget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Read row by row into a 4x3 grid at index row*3+col; row 3, col 2 gives index 11, the
        // delete key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(activity);
            for (int col = 0; col < 3; col++) {
                String key = keys[row * 3 + col];
                TextView tvKey = new TextView(activity);
                tvKey.setText(key);
                tvKey.setGravity(Gravity.CENTER);
                tvKey.setTextColor(Color.BLACK);
                tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                GradientDrawable border = new GradientDrawable();
                border.setColor(0xFFF5F5F5);
                border.setStroke(1, Color.LTGRAY);
                tvKey.setBackground(border);
                if (key.equals("删除")) {
                    tvKey.setOnClickListener(v -> deleteDigit());
                } else if (!key.isEmpty()) {
                    // Each digit key captures its own text, so a tap appends that digit.
                    tvKey.setOnClickListener(v -> addDigit(key));
                }
                keyRow.addView(tvKey, new LinearLayout.LayoutParams(0, dp(50), 1));
            }
            root.addView(keyRow);
        }
        // Starts with every box empty, since no digit has been entered yet.
        showDots();
        return root;
    }

    private void addDigit(String digit) {
        // A seventh digit is dropped, so the listener fires only at the step that reaches six.
        if (password.length() >= LENGTH) return;
        password.append(digit);
        showDots();
        // Fires once per time the entry reaches six; deleting one digit and typing another fires
        // it again.
        if (password.length() == LENGTH && popWindowClickListener != null) {
            popWindowClickListener.onPopWindowClickListener(password.toString(), true);
        }
    }

    private void deleteDigit() {
        // Delete on an empty entry does nothing.
        if (password.length() == 0) return;
        password.setLength(password.length() - 1);
        showDots();
    }

    private void showDots() {
        for (int i = 0; i < LENGTH; i++) {
            // Boxes before the entry's length show a dot and the rest go blank; the digits
            // themselves are never shown.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private int dp(float value) {
        // Adds 0.5 before truncating to round to the nearest pixel: 12 dp at density 1.33 is
        // 15.96, plus 0.5 is 16.46, giving 16.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Receives the entered text; the flag is passed as true on every call made here.
     */
    public interface OnPopWindowClickListener {
        /**
         * @param password the digits entered
         * @param flag     true when all six digits are in
         */
        void onPopWindowClickListener(String password, boolean flag);
    }

    public interface OnForgetPasswordClickListener {
        void onForgetPasswordClickListener();
    }

    public interface OnImageColseClickListener {
        void onImageColseClickListener();
    }
}
