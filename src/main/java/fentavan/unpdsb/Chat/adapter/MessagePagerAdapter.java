/*
 * Serves a fixed list of fragments to a ViewPager with one tab title per page. The page count
 * follows the fragment list, and each title is looked up by the same position.
 */
package fentavan.unpdsb.Chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each; titles[i] names fragments.get(i).
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public MessagePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles array shorter than the fragment list gives null for the extra pages instead of
        // throwing; for example, 2 titles and 3 fragments leave position 2 untitled.
        return position < titles.length ? titles[position] : null;
    }
}
