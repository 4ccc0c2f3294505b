package com.norvavel.gol.support;

import android.content.Context;

/**
 * Event-code logger of the ad layer: each code goes to analytics as one "ad_event".
 */
public final class Analytics {
    public static void logEvent(Context context, int code) {
        AnalyticsHelper.logEvent(context, String.valueOf(code), "ad_event");
    }
}
