package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

/**
 * Folds the calendar to the selected week, or unfolds it to the whole month.
 */
public class DownClickListener implements View.OnClickListener {

    public final WorkoutListFemActivity_91p activity;

    public DownClickListener(WorkoutListFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean folded = WorkoutListFemActivity_91p.setFlag(activity, !WorkoutListFemActivity_91p.isFlag(activity));
        WorkoutListFemActivity_91p.getCalendarLayout(activity).setFolded(folded);
    }
}
