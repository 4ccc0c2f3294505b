package com.norvavel.gol.support;

/**
 * Runs once the exercise page is set up: the segmented bar shows how far the workout has come.
 */
public class ActionLoadCallback implements Runnable {
    public final ExerciseFragment owner;

    public ActionLoadCallback(ExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.totalProgressBar.setTotalOffset(ExerciseFragment.getActionCount(owner));
        owner.totalProgressBar.setCurrentIndex(ExerciseFragment.getActionIndex(owner) + 1);
    }
}
