package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

/**
 * The workout count of the training page clicked: opens the workout history.
 */
public class ExerciseClickListener implements View.OnClickListener {
    public final TrainHomeFragment fragment;

    public ExerciseClickListener(TrainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchActivity(new Intent(fragment.getContext(), WorkoutListFemActivity_91p.class));
    }
}
