package com.norvavel.gol.support;

import android.content.ContentValues;

/**
 * New time of a reminder on the reminder page: stores it for that reminder and reloads the list.
 */
public class ReminderTextClickListener implements ReminderAdapter2.OnTextChangeListener {
    public final ReminderFragment fragment;

    public ReminderTextClickListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(ClockRecord clockRecord, String text) {
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_TIME, text);
        values.put(ClockTableContract.COLUMN_UPDATE_TIME, System.currentTimeMillis());
        ClockDbHelper.getInstance(fragment.getContext()).update(values, clockRecord.getId());
        ReminderFragment.accessReloadReminders(fragment);
    }
}
