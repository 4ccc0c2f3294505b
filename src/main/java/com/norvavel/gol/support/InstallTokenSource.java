package com.norvavel.gol.support;

import android.content.Context;

/**
 * Token of this install: the time the app was first installed, or "" when it can't be read.
 */
public class InstallTokenSource {
    public static String getToken(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (Exception e) {
            return "";
        }
    }
}
