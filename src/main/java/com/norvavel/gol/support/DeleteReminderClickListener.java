package com.norvavel.gol.support;

import android.view.View;

/**
 * Delete icon of a reminder row: removes the reminder from the database and the row from the list.
 */
public class DeleteReminderClickListener implements View.OnClickListener {
    public final ReminderAdapter2 adapter;
    public final ClockRecord record;
    public final int position;

    public DeleteReminderClickListener(ReminderAdapter2 adapter, ClockRecord record, int position) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClockDbHelper.getInstance(ReminderAdapter2.getContext(adapter)).delete(record.getId());
        ReminderAdapter2.getItems(adapter).remove(position);
        adapter.notifyDataSetChanged();
    }
}
