/*
 * Pages a list of fragments, giving the pager each fragment and its title by index. As a
 * FragmentStatePagerAdapter, it may destroy pages that leave view, keep their saved state, and ask
 * getItem for them again later.
 */
package com.vallarex.app.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.vallarex.app.fragment.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Public and read by index on every call, so it must not shrink below a position the pager
     * still uses.
     */
    public List<BaseFragment> pages;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    public BaseFragment getPage(int position) {
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
