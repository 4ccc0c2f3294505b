package com.norvavel.gol.support;

import android.view.View;

/**
 * End of the ready countdown: the ready text goes away and the exercise countdown shows.
 */
public class ReadyEndRunnable implements Runnable {
    public final ExerciseFragment.ReadyTask task;

    public ReadyEndRunnable(ExerciseFragment.ReadyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ExerciseFragment.getReadyText(task.getOwner()).setVisibility(View.GONE);
    }
}
