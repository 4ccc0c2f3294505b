/*
 * Runs on every scroll of the plan page and maps the vertical offset to a top-bar background alpha
 * between 0 and 255.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.widget.MyScrollView;
import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

/**
 * Fades the plan's top bar in while the header image scrolls away.
 */
public class ScrollListener implements MyScrollView.ScrollCallback {
    public final SevenDayFemActivity_91p activity;

    public ScrollListener(SevenDayFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Math.max(1, …) prevents division by zero before the header height is known. With a 400px
        // header, 200px of scroll gives alpha 127.
        float fraction = Math.min(1f, scrollY * 1f / Math.max(1, activity.headHeight));
        activity.topBar.getBackground().setAlpha((int) (fraction * 255));
    }
}
