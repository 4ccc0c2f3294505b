/*
 * Runnable that, when run, calls the static YtcFullActivity.dismiss(); the stored activity is not
 * used by run.
 */
package com.norvavel.gol.support;

import android.app.Activity;

import com.norvavel.gol.wu9.activitys.YtcFullActivity;

public class ActivityRunnable implements Runnable {

    public final Activity activity;

    public ActivityRunnable(Activity jsActivity) {
        this.activity = jsActivity;
    }

    @Override
    public void run() {
        YtcFullActivity.dismiss();
    }
}
