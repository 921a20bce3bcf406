/*
 * Feeds a fixed list of BaseFmt pages and their titles to a ViewPager. FragmentPagerAdapter calls
 * getItem only when no fragment exists yet for a position, so the list entries are the instances
 * actually used.
 */
package com.garreno.toolslibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 BaseFmt 适配器，titles 为各页标题
 */
public class BaseFmtAdapter extends FragmentPagerAdapter {

    private List<? extends BaseFmt> fragments;
    private List<String> titles;

    public BaseFmtAdapter(FragmentManager fm, List<? extends BaseFmt> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing or too few titles give a null title instead of an IndexOutOfBoundsException; for
        // example, 3 pages with 2 titles leaves page 2 untitled.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
