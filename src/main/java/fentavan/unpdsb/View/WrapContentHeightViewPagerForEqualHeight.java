package fentavan.unpdsb.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A WrapContentHeightViewPager whose pages are all stretched to the height of the tallest one. The
 * time screens share one layout, bound as either type.
 */
public class WrapContentHeightViewPagerForEqualHeight extends WrapContentHeightViewPager {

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
