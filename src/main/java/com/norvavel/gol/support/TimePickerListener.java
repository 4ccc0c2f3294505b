/*
 * Runs when the repeat dialog reports its chosen days. It builds an "HH:MM" string from the
 * activity's two picker positions and inserts an enabled clock record with that time, the days and
 * the current time in milliseconds, then refreshes the activity's reminders. If a record with the
 * same time already exists, nothing is inserted or refreshed.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;

import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

public class TimePickerListener implements RepeatDialog.DaysSelectedListener {
    public final NotifyFemActivity_91p activity;

    public TimePickerListener(NotifyFemActivity_91p notifyFemActivity_91p) {
        this.activity = notifyFemActivity_91p;
    }

    @Override
    public void onSelected(String days) {
        // Values below 10 get a leading zero, so positions 7 and 5 give "07:05", and 14 and 30
        // give "14:30".
        String hourTime = NotifyFemActivity_91p.getSelectedPosition(activity) < 10 ? "0" + NotifyFemActivity_91p.getSelectedPosition(activity) + ":" : NotifyFemActivity_91p.getSelectedPosition(activity) + ":";
        String MinTime = NotifyFemActivity_91p.getLastPosition(activity) < 10 ? hourTime + "0" + NotifyFemActivity_91p.getLastPosition(activity) : hourTime + NotifyFemActivity_91p.getLastPosition(activity);

        ClockRecord clockTable = ClockDbHelper.getInstance(activity).findByClockTime(MinTime);
        // An exact time match returns early, so no second record is stored for the same time.
        if (MinTime.equals(clockTable.getClockTime())) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(ClockTableContract.COLUMN_TIME,MinTime );
        contentValues.put(ClockTableContract.COLUMN_REPEAT, days);
        contentValues.put(ClockTableContract.COLUMN_ENABLED, true);
        contentValues.put(ClockTableContract.COLUMN_CREATE_TIME, System.currentTimeMillis());
        ClockDbHelper.getInstance(activity).insertRecord(contentValues);

        NotifyFemActivity_91p.refreshReminders(activity);
    }
}
