/*
 * Ends the held WorkoutListFemActivity_91p by calling finish on every click, whichever view was
 * clicked, which closes that activity.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

public class CloseClickListener2 implements View.OnClickListener {
    public final WorkoutListFemActivity_91p activity;

    public CloseClickListener2(WorkoutListFemActivity_91p workoutListFemActivity) {
        this.activity = workoutListFemActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
