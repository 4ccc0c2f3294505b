package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

/**
 * Reloads the reminder screen's list after a switch was saved.
 */
public class DelayedUpdateRunnable implements Runnable {
    public final NotifyResultListener target;

    public DelayedUpdateRunnable(NotifyResultListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        NotifyFemActivity_91p.refreshReminders(target.activity);
    }
}
