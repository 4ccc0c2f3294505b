package com.norvavel.gol.support;

import com.norvavel.gol.ui.activitys.SevenDayFemActivity;

public class SevenDayFemCallback implements DialogHelper.DialogListener {
    public final SevenDayFemActivity activity;

    public SevenDayFemCallback(SevenDayFemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Clears first, then reinitializes, so initData runs after the records are removed.
        SevenDayFemActivity.clearRecords(activity);
        activity.initData();
    }
}
