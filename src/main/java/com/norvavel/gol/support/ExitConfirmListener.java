/*
 * Implements the dialog's confirm hook by finishing the playing activity it was built with; the
 * clicked view is not used.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.PlayingFemActivity_91p;

/**
 * Quit in the quit-workout dialog: the player closes.
 */
public class ExitConfirmListener implements ExitExerciseDialog.OnConfirmListener {
    public final PlayingFemActivity_91p activity;

    public ExitConfirmListener(PlayingFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View view) {
        activity.finish();
    }
}
