/*
 * Handles a ResultListener callback by asking the CalendarLayout given at construction to lay
 * itself out again, ignoring the picker argument.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.widget.calendar.CalendarLayout;

public class CalendarLayoutListener implements ResultListener {
    public final CalendarLayout calendar;

    public CalendarLayoutListener(CalendarLayout calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onResult(CalendarPickerView calendar) {
        this.calendar.requestLayout();
    }
}
