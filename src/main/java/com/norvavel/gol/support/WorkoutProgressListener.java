/*
 * Handles the three buttons of a BottomProgressBar by driving the owning ExerciseFragment and its
 * activity. The right button cancels the action and ready timers, calls showIntOnUi with 1 and
 * saves event 20003. The centre button shows the pause layout, pauses through the activity,
 * refreshes the views and saves event 20002.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.widget.BottomProgressBar;

public class WorkoutProgressListener implements BottomProgressBar.ButtonClickListener {
    public final ExerciseFragment progressOwner;

    public WorkoutProgressListener(ExerciseFragment exerciseFragment) {
        this.progressOwner = exerciseFragment;
    }

    @Override
    public void onRightClick(View v) {
        progressOwner.cancelActionTimer();
        progressOwner.cancelReadyTimer();
        ExerciseFragment.showIntOnUi(progressOwner, 1);
        progressOwner.saveContent(R.string.action_20003, "20003");
    }

    @Override
    public void onCenterClick(View v) {
        progressOwner.showPauseLayout();
        ExerciseFragment.getActivity(progressOwner).pauseExercise();
        ExerciseFragment.refreshViews(progressOwner);
        progressOwner.saveContent(R.string.action_20002, "20002");
    }

    @Override
    public void onLeftClick(View v) {
        progressOwner.cancelActionTimer();
        progressOwner.cancelReadyTimer();
        // The left button cancels both timers and passes the current action index minus one, which
        // is -1 at index 0.
        ExerciseFragment.getActivity(progressOwner).showAction(ExerciseFragment.getActionIndex(progressOwner) - 1);
    }
}
