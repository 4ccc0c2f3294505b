package com.norvavel.gol.support;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales an activity's display metrics so that layouts designed for a 360dp wide screen fill the
 * width of any screen.
 */
public class ScreenScaler {

    public static final float DESIGN_WIDTH_DP = 360f;

    public static void scaleDisplayMetrics(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (160 * density);
    }
}
