package com.norvavel.gol.support;

import android.view.View;

/**
 * On/off switch of a reminder row: flips the reminder and tells the adapter's switch listener.
 */
public class ReminderSwitchClickListener implements View.OnClickListener {
    public final ReminderAdapter2 adapter;
    public final ClockRecord record;

    public ReminderSwitchClickListener(ReminderAdapter2 adapter, ClockRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        record.setEnabled(!record.isEnabled());
        v.setSelected(record.isEnabled());
        if (ReminderAdapter2.getSwitchListener(adapter) != null) {
            ReminderAdapter2.getSwitchListener(adapter).onSwitchChanged(record, record.isEnabled());
        }
    }
}
