/*
 * Steps the workout history screen's paged calendar one page back when the view is clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

public class PrevClickListener implements View.OnClickListener {

    public final WorkoutListFemActivity_91p activity;

    public PrevClickListener(WorkoutListFemActivity_91p activity) {
        this.activity = activity;
    }

    /**
     * Moves to the page before the current one (the previous month).
     */
    @Override
    public void onClick(View v) {
        int currentPosition = WorkoutListFemActivity_91p.getCalendarDateView(activity).getCurrentPosition();
        // No lower bound is checked here: on the first page this asks for position -1, so the
        // outcome is left to setCurrentItem.
        WorkoutListFemActivity_91p.getCalendarDateView(activity).setCurrentItem(currentPosition - 1);
    }
}
