/*
 * Wrappers over Log.i and Log.e. The external-storage path is checked on every call, so creating
 * or deleting that file turns logging on or off while the app runs.
 */
package com.norvavel.gol.support;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DebugLog {
    /**
     * Built once when the class loads, from the external storage root at that moment.
     */
    public static final String logPath = (Environment.getExternalStorageDirectory() + File.separator + ".mayf" + File.separator + ".log");
    public static int logLevel = 0;

    // Logging is only active while the marker file exists on external storage
    public static boolean isLogEnabled() {
        return new File(logPath).exists();
    }

    public static void logInfo(String str, String str2) {
        if (isLogEnabled()) {
            Log.i(str, str2);
        }
    }

    public static void logError(String str, String str2) {
        if (isLogEnabled()) {
            Log.e(str, str2);
        }
    }
}
