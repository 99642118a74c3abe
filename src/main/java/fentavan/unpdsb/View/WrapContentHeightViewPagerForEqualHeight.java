package fentavan.unpdsb.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager as tall as its tallest page, where every page is stretched to that same height.
 */
public class WrapContentHeightViewPagerForEqualHeight extends ViewPager {

    public WrapContentHeightViewPagerForEqualHeight(Context context) {
        super(context);
    }

    public WrapContentHeightViewPagerForEqualHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, exactHeight);
        }
        super.onMeasure(widthMeasureSpec, exactHeight);
    }
}
