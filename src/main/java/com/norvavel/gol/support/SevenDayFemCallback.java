/*
 * When the dialog reports done, clears the activity's records through its static helper, then
 * calls initData so the reload runs after the clear.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

public class SevenDayFemCallback implements DialogHelper.DialogListener {
    public final SevenDayFemActivity_91p activity;

    public SevenDayFemCallback(SevenDayFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        SevenDayFemActivity_91p.clearRecords(activity);
        activity.initData();
    }
}
