/*
 * One instance per reminder row is both the click listener and the dialog's result callback, so
 * the chosen days return to the record that opened the dialog. onSelected writes the repeat string
 * and the update time by record id, then patches the in-memory record and redraws the list.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;
import android.view.View;

/**
 * Repeat label of a reminder row: opens the RepeatDialog with the reminder's weekdays ticked and
 * stores the chosen ones.
 */
public class ReminderRepeatClickListener implements View.OnClickListener, RepeatDialog.DaysSelectedListener {
    public final ReminderAdapter2 adapter;
    public final ClockRecord record;

    public ReminderRepeatClickListener(ReminderAdapter2 adapter, ClockRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        RepeatDialog dialog = new RepeatDialog(ReminderAdapter2.getContext(adapter));
        dialog.setCallback(this);
        dialog.show();
        // Ticks the reminder's current weekdays in the dialog, once it is showing.
        dialog.setDays(record.getWeekDays());
    }

    @Override
    public void onSelected(String selectedDays) {
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_REPEAT, selectedDays);
        values.put(ClockTableContract.COLUMN_UPDATE_TIME, System.currentTimeMillis());
        ClockDbHelper.getInstance(ReminderAdapter2.getContext(adapter)).update(values, record.getId());
        // Patching the record in place lets the redraw show the new days without reloading from
        // the database.
        record.repeat = selectedDays;
        adapter.notifyDataSetChanged();
    }
}
