/*
 * Measures each attached page with an unbounded height, takes the largest result and passes it to
 * ViewPager as an exact height. ViewPager attaches pages as the user swipes, so onPageSelected
 * calls requestLayout to compute the height again over the pages present after the change.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager as tall as its tallest page that measures again whenever another page is selected,
 * so pages created while swiping count too.
 */
public class WrapContentHeightViewPagerNew extends ViewPager {

    public WrapContentHeightViewPagerNew(Context context) {
        super(context);
        init();
    }

    public WrapContentHeightViewPagerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height. With no pages the pager gets
            // height 0.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
