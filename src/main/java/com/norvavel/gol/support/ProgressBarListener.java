package com.norvavel.gol.support;

import com.ralsania.base.view.CircleProgressBar;

/**
 * End of the rest countdown: on the main thread, the player moves on to the next exercise.
 */
public class ProgressBarListener implements CircleProgressBar.ProgressListener, Runnable {
    public final ExerciseFragment owner;

    public ProgressBarListener(ExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        UiThread.post(this);
    }

    @Override
    public void run() {
        // A page that was already left (skip, previous, quit) does not move the player.
        if (owner.isAdded()) {
            ExerciseFragment.getActivity(owner).showAction(ExerciseFragment.getActionIndex(owner) + 1);
        }
    }
}
