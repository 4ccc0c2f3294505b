/*
 * Time-picker callback that stores the chosen hour and minute on the owning ReminderFragment and
 * logs them. It then opens a RepeatDialog that reports back to the fragment's itemListener.
 */
package com.norvavel.gol.support;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TimePickerClickListener owner;

    public TimeSetListener(TimePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The hour goes into the start index and the minute into the end index. Both are stored
        // before the dialog opens, so its callback can read them.
        ReminderFragment.accessSetStartIndex(owner.owner, hourOfDay);
        ReminderFragment.accessSetEndIndex(owner.owner, minute);
        DebugLog.logError("TAG", "onTimeSet   hourOfDay : " + hourOfDay + " , minute : " + minute);

        RepeatDialog dialog = new RepeatDialog(owner.owner.getContext());
        dialog.setCallback(owner.owner.itemListener);
        dialog.show();
    }
}
