package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.PlayingFemActivity_91p;

/**
 * Cancel (or Back) in the quit-workout dialog: the workout goes on.
 */
public class ExitCancelListener implements ExitExerciseDialog.OnExitListener {
    public final PlayingFemActivity_91p activity;

    public ExitCancelListener(PlayingFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View view) {
        activity.resumeExercise();
    }
}
