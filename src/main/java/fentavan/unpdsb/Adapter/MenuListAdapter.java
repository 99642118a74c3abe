package fentavan.unpdsb.Adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 菜单列表的抽象适配器
 */

public abstract class MenuListAdapter {
    /**
     * @return 获取tab的总个数
     */
    public abstract int getCount() ;

    /**
     * @param index 获取 index 处的布局
     * @param parent 父容器
     */
    public abstract View getTabView(int index, ViewGroup parent) ;

    /**
     * @param index 获取 index 处的布局
     * @param parent 父容器
     */
    public abstract View getContainerView(int index, ViewGroup parent) ;

    /**
     * @param tab 被打开的 tab
     */
    public void openMenu(View tab) {}

    /**
     * @param tab 被关闭的 tab
     */
    public void closeMenu(View tab) {}
}
