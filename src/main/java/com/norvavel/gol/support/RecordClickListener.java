package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

/**
 * The totals card of the training page clicked: opens the workout history.
 */
public class RecordClickListener implements View.OnClickListener {
    public final TrainHomeFragment fragment;

    public RecordClickListener(TrainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchActivity(new Intent(fragment.getContext(), WorkoutListFemActivity_91p.class));
    }
}
