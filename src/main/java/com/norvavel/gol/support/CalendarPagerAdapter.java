/*
 * Pager adapter for a calendar that pages month by month with no practical end. Every position
 * maps to a month offset from a base year and month. The pages are AdapterHost views:
 * instantiateItem takes one from the CalendarDateView's view cache or creates one, and destroyItem
 * returns it to that cache. pageViews maps each live position to its page.
 */
package com.norvavel.gol.support;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.norvavel.gol.widget.calendar.CalendarDateView;

public class CalendarPagerAdapter extends PagerAdapter {
    public final CalendarDateView view;
    /**
     * Holds the year at index 0 and the month at index 1, and is kept by reference, not copied.
     */
    public final int[] baseYearMonth;


    public CalendarPagerAdapter(CalendarDateView view, int[] yearMonth) {
        this.view = view;
        baseYearMonth = yearMonth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("TAG", "instantiateItem: " + position);
        AdapterHost host = null;
        CalendarDateView.prepare(view);
        // A detached host is reused if the cache has one, so swiping recycles views instead of
        // inflating new ones.
        if (!CalendarDateView.getViewCache(view).isEmpty()) {
            host = CalendarDateView.getViewCache(view).removeFirst();
        } else {
            host = new AdapterHost(container.getContext(), CalendarDateView.getPageConfig(view));
        }
        // The listener and adapter are set again on every reuse, because a cached host may still
        // carry the settings it had on another page.
        host.setOnItemClickListener(CalendarDateView.getOnItemClickListener(view));
        host.setAdapter(CalendarDateView.getAdapter(view));

        // the middle page shows the base month; pages to either side offset it by one month each
        host.setData(CalendarHelper.buildMonth(baseYearMonth[0], baseYearMonth[1] + position - Integer.MAX_VALUE / 2), position == Integer.MAX_VALUE / 2);
        container.addView(host);

        // Lets the CalendarDateView look up the host for a position while that page is attached.
        view.pageViews.put(position, host);
        return host;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Pushed back on the cache deque, so instantiateItem's removeFirst reuses it later.
        CalendarDateView.getViewCache(view).addLast((AdapterHost) object);
        view.pageViews.remove(Integer.valueOf(position));
    }

    @Override
    public int getCount() {
        // A huge count lets the user swipe for practical purposes without end in both directions
        // from the middle position.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so an identity check is enough.
        return view == object;
    }
}
