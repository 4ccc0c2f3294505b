package com.norvavel.gol.support;

import android.app.Activity;

/**
 * Finishes the activity it was made for.
 */
public class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
