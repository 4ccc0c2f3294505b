/*
 * Keeps a CalendarDateView in step with its ViewPager. On each page selection it records the new
 * page and replays that page's current selection to whichever click and day listeners are set. It
 * then refreshes the month title, whether or not any listener exists.
 */
package com.norvavel.gol.support;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvavel.gol.widget.calendar.CalendarDateView;

public class CalendarPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final CalendarDateView calendarView;

    public CalendarPageListener(CalendarDateView view) {
        calendarView = view;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        CalendarDateView.setSelectedPage(calendarView, position);
        if (CalendarDateView.getOnItemClickListener(calendarView) != null) {
            // getSelect is read by position: index 0 is a View, 1 an Integer and 2 a CalendarDay.
            // A different order or type throws ClassCastException in the casts below.
            Object[] obj = calendarView.pageViews.get(position).getSelect();
            CalendarDateView.getOnItemClickListener(calendarView).onItemClick((View) obj[0], (Integer) obj[1], (CalendarDay) obj[2]);
        }
        if (CalendarDateView.getOnDaySelectedListener(calendarView) != null) {
            Object[] obj = calendarView.pageViews.get(position).getSelect();
            CalendarDateView.getOnDaySelectedListener(calendarView).onDateSelected((CalendarDay) obj[2], position);
        }
        //刷新月份
        CalendarDateView.getMonthTitleView(calendarView).onResult(calendarView);
    }
}
