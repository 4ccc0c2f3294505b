package com.norvavel.gol.support;

import android.support.v7.widget.RecyclerView;

import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

/**
 * Scroll listener of the reminder screen's list; a scroll only ticks the activity's counter.
 */
public class ReminderScrollListener extends RecyclerView.OnScrollListener {
    public final NotifyFemActivity_91p activity;

    public ReminderScrollListener(NotifyFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        NotifyFemActivity_91p.tryIncrement(activity);
    }
}
