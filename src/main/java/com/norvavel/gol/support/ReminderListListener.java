package com.norvavel.gol.support;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of the reminder page's list; a scroll only ticks the fragment's counter.
 */
public class ReminderListListener extends RecyclerView.OnScrollListener {
    public final ReminderFragment fragment;

    public ReminderListListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ReminderFragment.accessTryIncrementTotal(fragment);
    }
}
