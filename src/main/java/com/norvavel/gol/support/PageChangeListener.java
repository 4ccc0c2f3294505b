package com.norvavel.gol.support;

import android.support.v4.view.ViewPager;

import com.norvavel.gol.JSMainActivity;

/**
 * Keeps the main screen's title and checked drawer item on the page shown.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final JSMainActivity activity;

    public PageChangeListener(JSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        activity.updateNavSelection();
    }
}
