/*
 * Persists a reminder switch change. It writes the new enabled flag and the current time as the
 * update time to the clock table row with the item's id, then posts a CleanupRunnable on the
 * fragment's reminder list to run one second later.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;

public class ToggleStatusListener implements ReminderAdapter2.OnSwitchChangeListener {
    public final ReminderFragment host;

    public ToggleStatusListener(ReminderFragment host) {
        this.host = host;
    }

    @Override
    public void onSwitchChanged(ClockRecord item, boolean isChecked) {
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_ENABLED, isChecked);
        values.put(ClockTableContract.COLUMN_UPDATE_TIME, System.currentTimeMillis());

        ClockDbHelper.getInstance(host.getContext()).update(values, item.getId());

        ReminderFragment.accessReminderList(host).postDelayed(new CleanupRunnable(this), 1000);
    }
}
