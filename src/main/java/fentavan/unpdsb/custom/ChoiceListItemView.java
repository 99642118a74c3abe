/*
 * A LinearLayout whose width comes from the device's screen width, read once at construction,
 * rather than from its parent's width constraint.
 */
package fentavan.unpdsb.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import fentavan.unpdsb.R;

/**
 * 类描述：选择组件，宽度固定为屏幕宽度除以1.2
 */
public class ChoiceListItemView extends LinearLayout {

    private float mScreenWidth;

    private int mSpanCount;

    public ChoiceListItemView(Context context) {
        this(context, null);
    }

    public ChoiceListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ChoiceListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //宽度
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;


        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyLinearLayout2);
        // Reads the first attribute of the MyLinearLayout2 styleable as an integer, or 6 when the
        // layout does not set it.
        mSpanCount = typedArray.getInteger(0, 6);
        typedArray.recycle();


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's width spec is ignored: the width is always the screen width divided by 1.2,
        // forced EXACTLY, e.g. 1080 px gives 900 px, while the height spec passes through
        // unchanged.
        int realWidth = View.MeasureSpec.makeMeasureSpec((int) ((double) mScreenWidth / 1.2), View.MeasureSpec.EXACTLY);
        super.onMeasure(realWidth, heightMeasureSpec);
    }

}
