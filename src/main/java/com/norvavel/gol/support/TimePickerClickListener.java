/*
 * Opens a themed time picker from a ReminderFragment, preset to the current hour and minute, with
 * 24-hour display taken from the system setting. After showing it, the listener increments the
 * fragment's counter and logs analytics action 60001 with a localized label.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.galnelor.keepfit.girl.R;

import java.util.Calendar;

public class TimePickerClickListener implements View.OnClickListener {
    public final ReminderFragment owner;

    public TimePickerClickListener(ReminderFragment owner) {
        this.owner = owner;
    }

    /**
     * TargetApi only silences lint for API 23 calls; it adds no version check at runtime.
     */
    @TargetApi(23)
    @Override
    public void onClick(View view) {
        // Any value other than "24", including null when the setting is absent, gives 12-hour
        // mode.
        boolean is24HourMode = "24".equals(Settings.System.getString(owner.getContext().getContentResolver(), Settings.System.TIME_12_24));
        Calendar mCalendar = Calendar.getInstance();
        // Opens at the current hour and minute, with 24-hour mode taken from the system setting.
        TimePickerDialog dialog = new TimePickerDialog(owner.getContext(), R.style.TimePickDialogTheme, new TimeSetListener(this),
                mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), is24HourMode);
        // Width and height are set on the dialog window's attributes from 270 and 400 dp through
        // DisplayUtils.dpToPx before show runs.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DisplayUtils.dpToPx(owner.getContext(), 270);
        params.height = DisplayUtils.dpToPx(owner.getContext(), 400);
        dialog.show();
        ReminderFragment.accessTryIncrementTotal(owner);

        String string = owner.getString(R.string.action_60001);
        AnalyticsHelper.logActionEvent(owner.getContext(), "60001", "content_60001", string);

    }
}
