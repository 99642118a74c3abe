/*
 * Builds a drop-down menu from a red tab row on top and, below it, a frame holding a gray shade
 * and a white content frame with one content view per tab. setMenuListAdapter fills both from an
 * adapter and must run before any tab is clicked. Tab clicks then open, switch or close panels.
 * Opening and closing slide the content frame vertically while the shade fades, both over 200 ms.
 * mCurrentPosition and mAnimationExecute, shared by every click path, record the open tab and keep
 * animations from overlapping.
 */
package fentavan.unpdsb.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import fentavan.unpdsb.Adapter.MenuListAdapter;

/**
 * 类描述：比较复杂的组合自定义控件
 * 顶部有TabView
 * 下面有一个一个contianerView的控件
 * 中间有一个蒙板
 * 其中里面的两个View都不固定，采用adapter的形式，讲控制权交给用户
 */
public class CustomContainerViewGroup extends LinearLayout implements View.OnClickListener {
    private Context context;
    private static final int ANIMATION_DURING_TIME = 200;

    /**
     * tabView的container
     */
    private LinearLayout tabView;
    /**
     * 蒙板
     */
    private View shadowView;
    /**
     * 最底部的contentView的container
     */
    private FrameLayout containerFrameLayout;
    /**
     * containerFrameLayout的高度
     */
    private int containerFrameLayoutHeight;


    /**
     * Index of the open tab and of its content view, or -1 when nothing is open; an opening
     * animation sets it only when it ends, and a closing one resets it to -1 when it ends.
     */
    private int mCurrentPosition = -1;

    /**
     * Raised in an animation's onAnimationStart and lowered in its onAnimationEnd; while it is
     * true, openMenuList and closeMenuList return at once.
     */
    private boolean mAnimationExecute = false;

    private MenuListAdapter menuListAdapter;


    public CustomContainerViewGroup(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // getHeight() is 0 before the view has been laid out, so this normally stores 0, which
        // lets onMeasure take its first-measure branch.
        containerFrameLayoutHeight = getHeight() * 60 / 100;
        initLayout();
    }


    public CustomContainerViewGroup(Context context) {
        this(context, null);
    }

    public CustomContainerViewGroup(Context context,AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 动态初始化布局
     */
    private void initLayout() {


        //初始化LinearLayout的相关属性
        setOrientation(LinearLayout.VERTICAL);

        //tabView
        tabView = new LinearLayout(context);
        tabView.setBackgroundColor(Color.RED);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dip2dp(30));
        tabView.setLayoutParams(params);
        addView(tabView);

        //最下面一个FrameLayout，里面包括蒙板和containerView
        FrameLayout rootFrameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootFrameLayout.setLayoutParams(rootLayoutParams);
        addView(rootFrameLayout);

        shadowView = new View(context);
        shadowView.setBackgroundColor(Color.parseColor("#999999"));
        ViewGroup.LayoutParams shadowLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shadowView.setLayoutParams(shadowLayoutParams);
        rootFrameLayout.addView(shadowView);
        // The shade starts hidden and is shown only while a panel is opening or open.
        shadowView.setVisibility(GONE);
        shadowView.setOnClickListener(this);


        //containerFrameLayout
        containerFrameLayout = new FrameLayout(context);
        containerFrameLayout.setBackgroundColor(Color.WHITE);
        // Added after the shade so it draws on top of it; its height is set later in onMeasure.
        rootFrameLayout.addView(containerFrameLayout);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int containerFrameLayoutHeightTemp = MeasureSpec.getSize(heightMeasureSpec);
        // Runs while the stored height is still 0: the content frame gets half the measured height
        // and is shifted up by that amount, e.g. an 800 px height spec gives a 400 px frame at
        // translationY -400, out of sight. If the spec size is 0, the branch runs again on the
        // next measure.
        if (containerFrameLayoutHeight == 0) {
            //初始高度为测量高度的50%
            containerFrameLayoutHeight = containerFrameLayoutHeightTemp * 50 / 100;
            ViewGroup.LayoutParams layoutParams = containerFrameLayout.getLayoutParams();
            layoutParams.height = containerFrameLayoutHeight;
            containerFrameLayout.setLayoutParams(layoutParams);

            //隐藏
            containerFrameLayout.setTranslationY(-containerFrameLayoutHeight);
        }
    }

    /**
     * 设置MenuListAdapter，设置tabView和contentView的属性，并接管动作
     */
    public void setMenuListAdapter(MenuListAdapter menuListAdapter) {
        this.menuListAdapter = menuListAdapter;

        // Child i of the tab row and child i of the content frame belong to the same position, and
        // the click handlers use one index for both. Each tab view must be a TextView with
        // LinearLayout params, or the casts fail. A weight of 1 shares the row's width equally
        // among the tabs.
        int count = this.menuListAdapter.getCount();
        for (int i = 0; i < count; i++) {

            TextView tabView = (TextView) this.menuListAdapter.getTabView(i, this.tabView);
            LayoutParams layoutParams = (LayoutParams) tabView.getLayoutParams();
            layoutParams.weight = 1;
            tabView.setLayoutParams(layoutParams);
            this.tabView.addView(tabView);
            setTabViewOnClick(i, tabView);

            TextView containerView = (TextView) this.menuListAdapter.getContainerView(i, containerFrameLayout);
            // Content views start hidden; a panel shows only the view for its own position.
            containerView.setVisibility(GONE);
            containerFrameLayout.addView(containerView);
        }
    }

    /**
     * 设置tab的点击事件
     *
     * @param position    tab的位置
     * @param tabItemView tab的视图
     */
    private void setTabViewOnClick(final int position, View tabItemView) {
        tabItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentPosition == -1) {
                    //从未开启过，则直接开启该position的容器组件
                    openMenuList(position);
                } else if (mCurrentPosition == position) {
                    //当前的与已经开启过的position相符，则关闭该容器组件
                    closeMenuList();
                } else {
                    //当前点击的时间与已经开启的容器按钮不符，
                    //先关闭原来的向下展开的容器，
                    View view = containerFrameLayout.getChildAt(mCurrentPosition);
                    view.setVisibility(GONE);
                    menuListAdapter.closeMenu(view);
                    //将已经开启的tab向上缩起来
                    menuListAdapter.closeMenu(tabView.getChildAt(mCurrentPosition));
                    //再开启当前点击的tab的容器Adapter
                    mCurrentPosition = position;
                    // Switching happens at once, without animation: the frame stays open, and
                    // updating mCurrentPosition first makes both calls below act on the new
                    // position.
                    containerFrameLayout.getChildAt(mCurrentPosition).setVisibility(VISIBLE);
                    menuListAdapter.openMenu(CustomContainerViewGroup.this.tabView.getChildAt(mCurrentPosition));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the shade uses this class as its click listener, so tapping the shade closes the
        // open panel.
        closeMenuList();
    }


    /**
     * 当前点击的tab是未开启状态，开启该tab的容器
     */
    private void openMenuList(final int position) {
        if (mAnimationExecute) {
            return;
        }

        shadowView.setVisibility(VISIBLE);

        // The frame slides down from a full view height above, so it starts out of sight whatever
        // its own height is.
        ObjectAnimator translationYAnimatorOfContainer =
                ObjectAnimator
                        .ofFloat(containerFrameLayout, "translationY", -getHeight(), 0);
        translationYAnimatorOfContainer.setInterpolator(new DecelerateInterpolator());

        containerFrameLayout.getChildAt(position).setVisibility(VISIBLE);

        ObjectAnimator alphaAnimatorOfShadow = ObjectAnimator.ofFloat(shadowView, "alpha", 0F, 1F);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(ANIMATION_DURING_TIME);
        animatorSet2.playTogether(
                translationYAnimatorOfContainer, alphaAnimatorOfShadow

        );
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAnimationExecute = true;
                // The adapter hears about the opening tab now, but mCurrentPosition changes only
                // at the end. Until then, a tab click still sees -1 and goes to openMenuList,
                // which returns while the flag is raised.
                menuListAdapter.openMenu(tabView.getChildAt(position));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimationExecute = false;
                mCurrentPosition = position;
            }
        });
        animatorSet2.start();

    }

    /**
     * 当前点击的tab与已开启的tab相同，关闭
     */
    private void closeMenuList() {
        if (mAnimationExecute) {
            return;
        }

        // Closing mirrors opening: the frame slides back up by a full view height while the shade
        // fades out.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(containerFrameLayout, "translationY", 0, -getHeight());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(shadowView, "alpha", 1F, 0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURING_TIME);
        animatorSet.playTogether(translationYAnimator, alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //关闭该container
                containerFrameLayout.getChildAt(mCurrentPosition).setVisibility(GONE);
                // The index is reset only after its content view is hidden, so the getChildAt call
                // above still finds the open panel.
                mCurrentPosition = -1;
                shadowView.setVisibility(GONE);
                mAnimationExecute = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The adapter hears about the closing tab while mCurrentPosition still holds its
                // index.
                menuListAdapter.closeMenu(tabView.getChildAt(mCurrentPosition));
                mAnimationExecute = true;
            }
        });
        animatorSet.start();
    }

    /**
     * 将dp数转换为px数
     * px = dp * (dpi/160)
     */
    private int dip2dp(int dip) {
        // applyDimension multiplies by the display density, e.g. 30 dp at density 2.0 gives 60 px,
        // and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }


}
