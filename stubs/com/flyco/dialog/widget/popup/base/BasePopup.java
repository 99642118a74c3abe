// Stand-in for FlycoDialog's BasePopup: a PopupWindow built from onCreatePopupView() on the first
// show() and placed below (Gravity.BOTTOM, the default) or above (Gravity.TOP) the anchor view.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * This stub shows the view in a PopupWindow. In FlycoDialog, BasePopup is a dialog (it extends
 * BaseDialog), so that class's dialog setters are absent here.
 */
public abstract class BasePopup<T extends BasePopup<T>> {
    protected Context mContext;
    private PopupWindow mPopupWindow;
    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;

    public BasePopup(Context context) {
        mContext = context;
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    public void show() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(onCreatePopupView(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background lets a touch outside the popup close it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        }
        setUiBeforShow();
        if (mGravity == Gravity.TOP) {
            View content = mPopupWindow.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mPopupWindow.showAsDropDown(mAnchorView, 0, -(mAnchorView.getHeight() + content.getMeasuredHeight()));
        } else {
            mPopupWindow.showAsDropDown(mAnchorView);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
