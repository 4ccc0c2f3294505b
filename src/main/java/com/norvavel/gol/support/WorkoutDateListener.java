/*
 * On each calendar selection, writes "<month name>, <year>" into the activity's day text view,
 * taking the name from DateUtils.monthNames.
 */
package com.norvavel.gol.support;

import android.widget.TextView;

import com.norvavel.gol.widget.calendar.CalendarDateView;
import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

public class WorkoutDateListener implements CalendarDateView.OnDateSelectedListener {
    public final WorkoutListFemActivity_91p activity;

    public WorkoutDateListener(WorkoutListFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(CalendarDay day, int index) {
        // day.month is 1-based, so month 1 reads monthNames[0].
        String month = DateUtils.monthNames[day.month - 1];
        TextView displayText = WorkoutListFemActivity_91p.getDayText(activity);
        displayText.setText(month + ", " + day.year);
    }
}
