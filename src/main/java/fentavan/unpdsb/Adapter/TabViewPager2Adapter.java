/*
 * Feeds a ViewPager with pages from a caller-supplied fragment list, and builds a tab view for
 * each position with an icon and a title from a parallel OrderStatus list. The pager reads pages
 * through getCount and getItem, while getTabView is called on its own to make each tab, so the two
 * lists must line up index by index.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.OrderStatus;
import fentavan.unpdsb.R;

public class TabViewPager2Adapter extends FragmentPagerAdapter {
    private Context mContext; //上下文信息
    private List<Fragment> fragmentList = new ArrayList<Fragment>(); //导航分类-fragment页面列表
    private List<OrderStatus> titleList = new ArrayList<OrderStatus>(); //导航项的构造器对象列表
    public TabViewPager2Adapter(FragmentManager fm ,List<Fragment> fragmentList, List<OrderStatus> StringList , Context context) {
        super(fm);
        // Both lists are kept by reference, replacing the empty field-initializer lists, so later
        // changes by the caller show through here.
        this.fragmentList=fragmentList;
        this.titleList=StringList;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * getTabView reads the list only when called, so tabs built earlier keep their old icon and
     * text until rebuilt.
     */
    public void setPageTitle(List<OrderStatus> StringList){
        this.titleList = StringList;
        this.notifyDataSetChanged();
    }
    /**
     * 得到带有图片+文字的自定义选项卡
     */
    public View getTabView(int position, ViewGroup Content) {
        // With attachToRoot false the parent only supplies layout params; the caller must add the
        // returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_status, Content, false);
        ImageView img = (ImageView) view.findViewById(R.id.iv_msg_tab);
        TextView txt = (TextView) view.findViewById(R.id.tv_msg_tab);
        img.setImageResource(titleList.get(position).getImgId());
        txt.setText(titleList.get(position).getTitle());
        return view;
    }

}
