package com.norvavel.gol.support;

import com.norvavel.gol.widget.WheelView;

/**
 * Runnable that smooth-scrolls a WheelView vertically to a given item position.
 */
public class WheelScrollTask implements Runnable {
    public final int position;
    public final WheelView wheel;

    public WheelScrollTask(WheelView wheel, int i) {
        this.wheel = wheel;
        this.position = i;
    }

    @Override
    public void run() {
        // The target y is the position times the item height, read at run time; for example,
        // position 3 with 40-pixel items scrolls to 120.
        wheel.smoothScrollTo(0, position * wheel.itemHeight);
    }
}
