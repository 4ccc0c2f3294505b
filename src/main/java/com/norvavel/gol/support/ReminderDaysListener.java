package com.norvavel.gol.support;

import android.content.ContentValues;

import java.util.Locale;

/**
 * Repeat days chosen for a new reminder on the reminder page: stores the reminder at the picked
 * time, unless one at that time exists, and reloads the list. Fragment twin of TimePickerListener.
 */
public class ReminderDaysListener implements RepeatDialog.DaysSelectedListener {
    public final ReminderFragment fragment;

    public ReminderDaysListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String selectedDays) {
        String time = String.format(Locale.US, "%02d:%02d", ReminderFragment.accessStartIndex(fragment),
                ReminderFragment.accessEndIndex(fragment));
        ClockDbHelper helper = ClockDbHelper.getInstance(fragment.getContext());
        if (time.equals(helper.findByClockTime(time).getClockTime())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_TIME, time);
        values.put(ClockTableContract.COLUMN_REPEAT, selectedDays);
        values.put(ClockTableContract.COLUMN_ENABLED, true);
        values.put(ClockTableContract.COLUMN_CREATE_TIME, System.currentTimeMillis());
        helper.insertRecord(values);
        ReminderFragment.accessReloadReminders(fragment);
    }
}
