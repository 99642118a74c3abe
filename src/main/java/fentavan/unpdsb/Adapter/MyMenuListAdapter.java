/*
 * Supplies four fixed titles as both tabs and menu content, inflating table_view_layout for each
 * and casting its root to TextView. openMenu and closeMenu recolour a tab blue or black. The view
 * passed to them must be a TextView, such as one returned by getTabView.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fentavan.unpdsb.R;

/**
 * 菜单列表适配器，打开的 tab 显示蓝色，关闭的显示黑色
 */

public class MyMenuListAdapter extends MenuListAdapter{

    private Context mContext;
    private String[] tabTitle = {"诚信", "友善", "公平", "法制"};

    public MyMenuListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Valid indices for getTabView and getContainerView run from 0 to 3.
        return tabTitle.length;
    }

    @Override
    public View getTabView(int i, ViewGroup viewGroup) {
        TextView tabTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.table_view_layout,viewGroup,false);
        tabTv.setText(tabTitle[i]);
        return tabTv;
    }

    @Override
    public View getContainerView(int i, ViewGroup viewGroup) {
        // A new view is inflated on every call; nothing is cached.
        TextView childView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.table_view_layout,viewGroup,false);
        childView.setText(tabTitle[i]);

        return childView;
    }

    @Override
    public void openMenu(View tab) {
        TextView tabTv = (TextView) tab;
        tabTv.setTextColor(Color.BLUE);
    }

    @Override
    public void closeMenu(View tab) {
        TextView tabTv = (TextView) tab;
        tabTv.setTextColor(Color.BLACK);
    }
}
