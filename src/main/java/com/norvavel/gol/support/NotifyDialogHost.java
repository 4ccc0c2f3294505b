package com.norvavel.gol.support;

import android.app.TimePickerDialog;
import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

import java.util.Calendar;

/**
 * Add button of the reminder screen: opens a 24-hour time picker at the current time, whose
 * TimeSetListener2 goes on to the repeat days. Activity twin of TimePickerClickListener.
 */
public class NotifyDialogHost implements View.OnClickListener {
    public final NotifyFemActivity_91p activity;

    public NotifyDialogHost(NotifyFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(activity, R.style.TimePickDialogTheme, new TimeSetListener2(this),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        NotifyFemActivity_91p.tryIncrement(activity);
    }
}
