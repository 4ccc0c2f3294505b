package com.norvavel.gol.support;

import android.content.ContentValues;

import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

/**
 * New time of a reminder on the reminder screen: stores it for that reminder and reloads the list.
 */
public class NotificationSaveCallback implements ReminderAdapter2.OnTextChangeListener {
    public final NotifyFemActivity_91p activity;

    public NotificationSaveCallback(NotifyFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(ClockRecord clockRecord, String text) {
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_TIME, text);
        values.put(ClockTableContract.COLUMN_UPDATE_TIME, System.currentTimeMillis());
        ClockDbHelper.getInstance(activity).update(values, clockRecord.getId());
        NotifyFemActivity_91p.refreshReminders(activity);
    }
}
