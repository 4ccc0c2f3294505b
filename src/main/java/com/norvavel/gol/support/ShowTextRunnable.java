package com.norvavel.gol.support;

/**
 * Shows one step of the ready countdown ("Ready", 3, 2, 1, "Go") on the main thread.
 */
public class ShowTextRunnable implements Runnable {
    public final ExerciseFragment owner;
    public final String text;

    public ShowTextRunnable(ExerciseFragment owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        ExerciseFragment.getReadyText(owner).setText(text);
    }
}
