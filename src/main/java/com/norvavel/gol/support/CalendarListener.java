/*
 * Animation listener that, when an animation ends, clears the calendar container's pending value
 * and asks its container view to lay out again.
 */
package com.norvavel.gol.support;

import android.view.View;

public class CalendarListener extends ListenerBase {
    public final CalendarContainer host;

    public CalendarListener(CalendarContainer host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(View view) {
        // pending is cleared first, so the layout pass that follows no longer sees the finished
        // animation.
        host.pending = null;
        host.container.requestLayout();
    }
}
