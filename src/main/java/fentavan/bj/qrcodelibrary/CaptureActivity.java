/*
 * Builds the scan screen entirely in code, with no layout file. onCreate reads the frame size and
 * the SET_RESULT flag from the starting Intent. It stacks a full-screen ViewfinderView under a
 * bottom panel that holds a hint, a single-line text field and a confirm button. The button calls
 * confirm(), which reads the field and the stored flag. Every confirm() call that gets past the
 * empty-input check ends with finish().
 */
package fentavan.bj.qrcodelibrary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * QR scanning screen. The camera belongs to the device and is not read here: the screen shows the
 * scan frame and a field where the code's text is typed or pasted. Confirming hands the text back
 * as {@link QRCodeIntent#SCAN_RESULT} with RESULT_OK when the caller set
 * {@link QRCodeIntent#SET_RESULT}; otherwise the text is only shown.
 */
public class CaptureActivity extends AppCompatActivity {
    /**
     * The screen's only input. confirm() reads it when the button is tapped.
     */
    private EditText etCode;
    /**
     * Copied once from the Intent in onCreate. confirm() reads it later to choose between
     * returning the text and showing it.
     */
    private boolean setResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra falls back to 250 for each side. The values are in dp, and
        // ViewfinderView turns them into pixels.
        int frameWidth = intent.getIntExtra(QRCodeIntent.FRAME_WIDTH, 250);
        int frameHeight = intent.getIntExtra(QRCodeIntent.FRAME_HEIGHT, 250);
        // Defaults to false when the extra is absent. The caller then gets RESULT_CANCELED, the
        // activity default, because setResult is never called.
        setResult = intent.getBooleanExtra(QRCodeIntent.SET_RESULT, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // Added first, so the panel added later draws on top of it. It fills the root, so its
        // centred box is centred on the whole screen.
        root.addView(new ViewfinderView(this, frameWidth, frameHeight),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Converts 16 dp to pixels. For example, at density 3.0 it gives 16 * 3 + 0.5 = 48.5,
        // truncated to 48 px.
        int pad = ViewfinderView.dip2px(this, 16);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);

        TextView tvHint = new TextView(this);
        tvHint.setTextColor(Color.WHITE);
        tvHint.setText("将二维码放入框内，或输入、粘贴二维码内容");
        panel.addView(tvHint);

        etCode = new EditText(this);
        etCode.setTextColor(Color.WHITE);
        etCode.setHintTextColor(Color.GRAY);
        etCode.setHint("二维码内容");
        // Keeps the code on one line, so the Enter key does not add line breaks to the returned
        // text.
        etCode.setSingleLine(true);
        panel.addView(etCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btnConfirm = new Button(this);
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(v -> confirm());
        panel.addView(btnConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Gravity.BOTTOM pins the panel to the foot of the screen, over the lower part of the
        // dimmed area, leaving the centred frame visible.
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private void confirm() {
        // Trimming makes input of only spaces count as empty, and strips any edges pasted along
        // with the code.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
            // Returning here keeps the screen open so the user can try again.
            return;
        }
        if (setResult) {
            Intent data = new Intent();
            // The caller reads the trimmed text under SCAN_RESULT.
            data.putExtra(QRCodeIntent.SCAN_RESULT, code);
            setResult(RESULT_OK, data);
        } else {
            // Without SET_RESULT the text is only shown. The screen still closes, and the caller
            // gets RESULT_CANCELED.
            Toast.makeText(this, code, Toast.LENGTH_LONG).show();
        }
        // Reached from both branches, so every non-empty confirm closes the screen.
        finish();
    }
}
