/*
 * Attached to an EditText as a TextWatcher, it rewrites the text in onTextChanged when a rule is
 * broken and moves the cursor to the end. The other two callbacks do nothing.
 */
package fentavan.unpdsb.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money field to at most two decimals. A leading "." becomes "0.", and a leading zero is
 * not followed by another digit.
 */
public class MoneyTextWatcher implements TextWatcher {
    private static final int DIGITS = 2;
    private final EditText editText;

    public MoneyTextWatcher(EditText et) {
        this.editText = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        // Example: in 12.345 the dot is at index 2 with three digits after it, so the text is cut
        // to 12.34.
        if (dot >= 0 && fixed.length() - 1 - dot > DIGITS) {
            fixed = fixed.substring(0, dot + DIGITS + 1);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // Example: 05 becomes 5, while 0.5 is kept.
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        // Sets the text only when a rule changed it, so text that already passes is left alone.
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
