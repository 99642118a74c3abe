package fentavan.unpdsb.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built through Builder. The content comes from a layout id or a ready view; the
 * ViewInterface gets the content view once, to wire it up. A background level below 1 dims the
 * activity while the popup shows. Touching outside or back closes it.
 */
public class CommonPopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private float backGroundLevel = 1.0f;

    private CommonPopupWindow(Context context, View contentView, int width, int height) {
        this.context = context;
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    /**
     * Tells the owner the popup's content view. layoutResId is the id given to setView(int), or 0
     * when the content was given as a view.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backGroundLevel);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width;
        private int height;
        private float backGroundLevel = 1.0f;
        private int animationStyle = -1;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.view = null;
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 1 leaves the activity as it is; 0.5f dims it to half while the popup shows.
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create() {
            View contentView = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(context, contentView, width, height);
            window.backGroundLevel = backGroundLevel;
            if (animationStyle != -1) {
                window.popupWindow.setAnimationStyle(animationStyle);
            }
            if (viewInterface != null) {
                viewInterface.getChildView(contentView, layoutResId);
            }
            return window;
        }
    }
}
