/*
 * Runnable that, when run, reloads the reminders of the host held by its ToggleStatusListener.
 */
package com.norvavel.gol.support;

public class CleanupRunnable implements Runnable {
    public final ToggleStatusListener target;

    public CleanupRunnable(ToggleStatusListener toggleStatusListener) {
        this.target = toggleStatusListener;
    }

    public void run() {
        ReminderFragment.accessReloadReminders(this.target.host);
    }
}
