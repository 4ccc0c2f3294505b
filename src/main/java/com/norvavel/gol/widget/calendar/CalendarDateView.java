/*
 * Shows months as pages of a ViewPager that starts at a middle page index, so the user can swipe a
 * very long way in either direction, and fixes its height at six day rows. setAdapter sets things
 * up in order: it stores the day adapter and the start page, attaches a pager adapter built for
 * today's date, jumps to the start page and only then adds the page listener. The public fields
 * and static accessors let other classes read the listeners, the adapter, the row height and the
 * shared host cache, and move selectedPage. pageViews maps a page index to its host, and
 * getCurrentSelectPositon reads it.
 */
package com.norvavel.gol.widget.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.AdapterHost;
import com.norvavel.gol.support.CalendarAdapter;
import com.norvavel.gol.support.CalendarDay;
import com.norvavel.gol.support.CalendarPageListener;
import com.norvavel.gol.support.CalendarPagerAdapter;
import com.norvavel.gol.support.CalendarPickerView;
import com.norvavel.gol.support.CalendarUtils;
import com.norvavel.gol.support.ResultListener;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Month calendar: a pager of month pages around the current month, each six rows of days high.
 */
public class CalendarDateView extends ViewPager implements CalendarPickerView {

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarDay day, int index);
    }

    /**
     * Keyed by pager position; getCurrentSelectPositon looks up selectedPage here.
     */
    public HashMap<Integer, AdapterHost> pageViews = new HashMap<>();
    /**
     * Null until prepare creates it.
     */
    public LinkedList<AdapterHost> viewCache;
    public CalendarAdapter adapter;
    public AdapterHost.OnItemClickListener itemClickListener;
    public OnDateSelectedListener dateSelectedListener;
    public ResultListener topViewChangeListener;
    public int selectedPage;
    /**
     * Height of one day row in pixels, read once from the calendar_row_height dimension; the page
     * height and getItemHeight both come from it.
     */
    public final int rowHeight;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = getResources().getDimensionPixelSize(R.dimen.calendar_row_height);
    }

    /**
     * Shows the current month with days drawn by the adapter; page changes are reported from here
     * on.
     */
    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        // Integer.MAX_VALUE / 2 is 1073741823, which leaves about a billion pages on each side of
        // the start page.
        selectedPage = Integer.MAX_VALUE / 2;
        setAdapter(new CalendarPagerAdapter(this, CalendarUtils.toYmd(new Date())));
        // The page listener is added after this jump, so the move to the start page is not
        // reported to it.
        setCurrentItem(selectedPage, false);
        addOnPageChangeListener(new CalendarPageListener(this));
    }

    public void setChangeListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public int getCurrentPosition() {
        return selectedPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the height the parent offers and asks for exactly six rows, e.g. 6 × 48 = 288
        // pixels for a 48-pixel row; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * 6, MeasureSpec.EXACTLY));
    }

    @Override
    public void setCaledarTopViewChangeListener(ResultListener listener) {
        topViewChangeListener = listener;
    }

    @Override
    public int getItemHeight() {
        return rowHeight;
    }

    /**
     * Row and column of the selected day on the current page.
     */
    @Override
    public int[] getCurrentSelectPositon() {
        // The second entry of the host's selection is read as the day's index in the grid.
        // pageViews must hold a host for selectedPage; otherwise get returns null and this line
        // throws.
        int position = (Integer) pageViews.get(selectedPage).getSelect()[1];
        // Seven columns per row: index 17 gives row 2, column 3.
        return new int[]{position / 7, position % 7};
    }

    public static void setSelectedPage(CalendarDateView view, int position) {
        view.selectedPage = position;
    }

    public static AdapterHost.OnItemClickListener getOnItemClickListener(CalendarDateView view) {
        return view.itemClickListener;
    }

    public static OnDateSelectedListener getOnDaySelectedListener(CalendarDateView view) {
        return view.dateSelectedListener;
    }

    public static ResultListener getMonthTitleView(CalendarDateView view) {
        return view.topViewChangeListener;
    }

    /**
     * Creates the cache on first use; later calls leave the existing list in place.
     */
    public static void prepare(CalendarDateView view) {
        if (view.viewCache == null) {
            view.viewCache = new LinkedList<>();
        }
    }

    public static LinkedList<AdapterHost> getViewCache(CalendarDateView view) {
        return view.viewCache;
    }

    public static int getPageConfig(CalendarDateView view) {
        return view.rowHeight;
    }

    public static CalendarAdapter getAdapter(CalendarDateView view) {
        return view.adapter;
    }
}
