/*
 * Stacks a calendar child and a content child in a FrameLayout and places them by hand. Unfolded,
 * the calendar shows in full with the content below it. Folded, the calendar is shifted up so the
 * selected day's row sits at the top, and the content starts right under that row. setFolded only
 * records the state and asks for a new layout; onMeasure and onLayout both read it through
 * shownCalendarHeight.
 */
package com.norvavel.gol.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norvavel.gol.support.CalendarLayoutListener;
import com.norvavel.gol.support.CalendarPickerView;

/**
 * Holds the calendar (first child) above the content (second child). Unfolded, the whole month
 * shows; folded, only the row of the selected day, and the content moves up under it.
 */
public class CalendarLayout extends FrameLayout {
    public CalendarPickerView calendarView;
    public View contentView;
    public boolean folded;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order from the inflated layout matters: the first child must implement
        // CalendarPickerView or this cast throws, and the second child becomes the content.
        calendarView = (CalendarPickerView) getChildAt(0);
        contentView = getChildAt(1);
        calendarView.setCaledarTopViewChangeListener(new CalendarLayoutListener(this));
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
        requestLayout();
    }

    public int shownCalendarHeight() {
        // One row's height when folded, the calendar's full measured height when unfolded.
        return folded ? calendarView.getItemHeight() : ((View) calendarView).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content gets the height left under the visible calendar, never below 0. In a
        // 1000-pixel layout with a 288-pixel calendar it gets 712; folded with 48-pixel rows it
        // gets 952.
        contentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - shownCalendarHeight()), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View calendar = (View) calendarView;
        // Folded, moving the calendar up by the selected row times the row height puts that row at
        // the top: row 3 with 48-pixel rows lays the calendar from -144 to 144.
        int shift = folded ? calendarView.getCurrentSelectPositon()[0] * calendarView.getItemHeight() : 0;
        calendar.layout(0, -shift, calendar.getMeasuredWidth(), calendar.getMeasuredHeight() - shift);
        int contentTop = shownCalendarHeight();
        contentView.layout(0, contentTop, contentView.getMeasuredWidth(), contentTop + contentView.getMeasuredHeight());
    }
}
