/*
 * Static helpers that send Firebase Analytics events. logEvent uses the key as the event name and
 * puts the value under "value". logActionEvent builds the event name from a fixed prefix plus num,
 * and also writes to two debug logs. logAdRelated uses the context saved by setAppContext. Both
 * logEvent and logActionEvent catch every exception, so logging never throws to callers.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHelper {

    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void logEvent(Context context, String val, String key) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("value", val);
            FirebaseAnalytics.getInstance(context).logEvent(key, bundle);
        } catch (Exception ignored) {
        }
    }

    public static void logActionEvent(Context context, String val, String type, String num) {
        try {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("", val);
            bundle.putString("value", num);
            String str = "female_9lo_" + num;
            // Firebase event names are limited to 40 characters. The 11-character prefix plus a
            // 30-character num gives 41, cut to 40, and spaces then become underscores.
            String substring = str.length() > 40 ? str.substring(0, 40) : str;
            instance.logEvent(substring.replaceAll(" ", "_"), bundle);
            Log.d("actionEvent", "doAnalytics: " + num + ", content : " + type);
            DebugLog.logError("actionEvent", "type \uff1a " + num + ", content : " + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setAppContext has to be called first so that a context is available here.
     */
    public static void logAdRelated(String fullType) {
        logEvent(appContext, "adrelate", fullType);
    }
}
