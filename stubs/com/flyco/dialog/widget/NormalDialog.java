// Stand-in for FlycoDialog's NormalDialog: an alert with an optional title, a content text and one
// or two buttons, built from plain views. setOnBtnClickL maps listeners to buttons left to right;
// a button without a listener just closes the dialog.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * btnNum values other than 1, such as 3, still give two buttons in this stub, whereas
 * FlycoDialog's NormalDialog can also show a third, middle button.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private TextView mTvTitle;
    private View mTitleLine;
    private TextView mTvContent;
    private View mBtnDivider;
    private final TextView[] mBtns = new TextView[2];

    private boolean mIsTitleShow = true;
    private String mTitle = "提示";
    private int mStyle;
    private int mTitleLineColor = Color.parseColor("#DCDCDC");
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor = Color.parseColor("#383838");
    private int mBtnNum = 2;
    private String[] mBtnTexts;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.85f);
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    /** Style 1 centres the title; any other value puts it at the start. */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleLineColor(int titleLineColor) {
        mTitleLineColor = titleLineColor;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(10));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleLine = new View(mContext);
        root.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mTvContent = new TextView(mContext);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvContent.setMinHeight(dp2px(60));
        mTvContent.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(15));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout btnRow = new LinearLayout(mContext);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mBtns.length; i++) {
            if (i > 0) {
                mBtnDivider = new View(mContext);
                mBtnDivider.setBackgroundColor(Color.parseColor("#DCDCDC"));
                btnRow.addView(mBtnDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setTextColor(Color.parseColor("#8a000000"));
            btn.setOnClickListener(v -> {
                OnBtnClickL listener = index < mListeners.length ? mListeners[index] : null;
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            });
            btnRow.addView(btn, new LinearLayout.LayoutParams(0, dp2px(45), 1));
            mBtns[i] = btn;
        }
        root.addView(btnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTitleLine.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setGravity(mStyle == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleLine.setBackgroundColor(mTitleLineColor);

        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextColor(mContentTextColor);

        String[] texts = mBtnTexts != null ? mBtnTexts
                : (mBtnNum == 1 ? new String[]{"确定"} : new String[]{"取消", "确定"});
        int num = mBtnNum == 1 ? 1 : 2;
        for (int i = 0; i < mBtns.length; i++) {
            mBtns[i].setVisibility(i < num ? View.VISIBLE : View.GONE);
            mBtns[i].setText(i < texts.length ? texts[i] : "");
        }
        mBtnDivider.setVisibility(num == 2 ? View.VISIBLE : View.GONE);
    }
}
