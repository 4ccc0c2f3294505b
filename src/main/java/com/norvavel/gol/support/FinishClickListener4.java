package com.norvavel.gol.support;

import android.content.ContentValues;
import android.view.View;

/**
 * Done button of the post-workout reminder prompt: stores each picked slot as a reminder on every
 * weekday, stops the prompt from asking again, closes it and tells its close listener.
 */
public class FinishClickListener4 implements View.OnClickListener {

    public final RemindDialog dialog;

    public FinishClickListener4(RemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (ReminderItem item : dialog.items) {
            if (item.isSelected()) {
                ContentValues values = new ContentValues();
                values.put(ClockTableContract.COLUMN_TIME, item.getTime());
                values.put(ClockTableContract.COLUMN_REPEAT, "SUN,MON,TUE,WED,THU,FRI,SAT");
                values.put(ClockTableContract.COLUMN_ENABLED, item.isEnabled());
                values.put(ClockTableContract.COLUMN_CREATE_TIME, item.getCreateTime());
                ClockDbHelper.getInstance(dialog.getContext()).insertRecord(values);
            }
        }
        Prefs.getInstance().putBoolean("tag_open_set_remind", true);
        dialog.dismiss();
        if (RemindDialog.getOnCloseListener(dialog) != null) {
            RemindDialog.getOnCloseListener(dialog).onClose();
        }
    }
}
