package com.norvavel.gol.support;

/**
 * Size of the screen the app runs on.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
