package com.norvavel.gol.support;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

/**
 * Makes the day cells of the history calendar: the day's number, greyed outside the page's month,
 * and a mark under the days that have a workout.
 */
public class CalendarAdapter {
    public final Context context;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    public View getView(View convertView, ViewGroup parent, CalendarDay day) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item_day, parent, false);
        }
        TextView dayText = (TextView) convertView.findViewById(R.id.calendarDayText);
        dayText.setText(day.primaryLabel);
        dayText.setTextColor(ContextCompat.getColor(context,
                day.monthOffset == 0 ? R.color.calendar_day : R.color.calendar_other_day));
        convertView.findViewById(R.id.calendarMark).setVisibility(day.hasRecord ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
