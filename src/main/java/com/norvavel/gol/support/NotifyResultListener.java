/*
 * Saves a reminder's switch toggle. It writes the new on/off state and the current time to the
 * clock row that matches the record's clock time. Then it posts a DelayedUpdateRunnable on the
 * activity's recycler view one second later.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;

import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

public class NotifyResultListener implements ReminderAdapter2.OnSwitchChangeListener {
    public final NotifyFemActivity_91p activity;


    public NotifyResultListener(NotifyFemActivity_91p activity) {
        this.activity = activity;
    }


    @Override
    public void onSwitchChanged(ClockRecord mData, boolean b) {
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_SWITCH_STATE, b);
        values.put(ClockTableContract.COLUMN_UPDATE_TIME, System.currentTimeMillis());
        ClockDbHelper.getInstance(activity).updateByClockTime(values, mData.getClockTime());
        NotifyFemActivity_91p.getRecyclerView(activity).postDelayed(new DelayedUpdateRunnable(this), 1000);
    }

}
