package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.YtcFullActivity;

/**
 * Calls the static YtcFullActivity.dismiss on whichever thread runs it.
 */
public class ActivityRunnable implements Runnable {

    public final ActivityHost activity;

    public ActivityRunnable(ActivityHost jsActivity) {
        this.activity = jsActivity;
    }

    @Override
    public void run() {
        YtcFullActivity.dismiss();
    }
}
