package com.norvavel.gol.support;

/**
 * One second of the exercise countdown, on the main thread: the seconds left and the bottom strip.
 */
public class TickRunnable implements Runnable {
    public final ExerciseFragment owner;
    public final int countdown;

    public TickRunnable(ExerciseFragment owner, int countdown) {
        this.owner = owner;
        this.countdown = countdown;
    }

    @Override
    public void run() {
        ExerciseFragment.getActionTimeText(owner).setText(countdown + "''");
        ExerciseFragment.getBottomProgressBar(owner).advance();
    }
}
