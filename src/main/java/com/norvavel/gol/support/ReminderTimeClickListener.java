/*
 * Each instance is tied to one reminder row's record and is both the click listener and the picker
 * callback, so onTimeSet reports for the same record that onClick read. Nothing is stored here.
 */
package com.norvavel.gol.support;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.galnelor.keepfit.girl.R;

import java.util.Locale;

/**
 * Time of a reminder row: opens a time picker at the reminder's time and hands the new "HH:mm" to
 * the adapter's text listener.
 */
public class ReminderTimeClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    public final ReminderAdapter2 adapter;
    public final ClockRecord record;

    public ReminderTimeClickListener(ReminderAdapter2 adapter, ClockRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // Splits "07:30" into hour 7 and minute 30 as the picker's start; the true flag selects
        // 24-hour mode.
        String[] time = record.getClockTime().split(":");
        new TimePickerDialog(ReminderAdapter2.getContext(adapter), R.style.TimePickDialogTheme, this,
                Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (ReminderAdapter2.getTextListener(adapter) != null) {
            // Zero padding with Locale.US keeps the "HH:mm" shape that onClick splits, so hour 9
            // and minute 5 give "09:05". With no text listener set, the chosen time is dropped.
            ReminderAdapter2.getTextListener(adapter).onTextChanged(record,
                    String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
        }
    }
}
