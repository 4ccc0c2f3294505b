/*
 * Serves the main screen's ViewPager a list of fragments supplied by the caller, where page
 * position is the list index.
 */
package com.norvavel.gol.support;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages, one fragment each.
 */
public class PageFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference; getItem and getCount both read it, so its order is the page order.
     */
    public final List<Fragment> fragments;

    public PageFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
