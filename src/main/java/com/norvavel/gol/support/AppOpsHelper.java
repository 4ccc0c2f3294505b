/*
 * Wraps two AppOpsManager calls behind an API 23 (Marshmallow) check and gives fixed fallbacks on
 * older devices. One call maps a permission to its app-op name, and the other notes an op made on
 * behalf of another package.
 */
package com.norvavel.gol.support;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class AppOpsHelper {

    public static String permissionToOp(String permission) {
        // Below API 23 there is no mapping, and null is returned instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsManager.permissionToOp(permission);
        }
        return null;
    }
    public static int noteProxyOp(Context context,
                                  String op,
                                  String callingPackageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getSystemService(Class) also needs API 23, so this lookup sits inside the same
            // version check.
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            // The NoThrow variant returns a mode such as MODE_ALLOWED or MODE_ERRORED instead of
            // throwing SecurityException when the op is denied.
            return appOpsManager.noteProxyOpNoThrow(op, callingPackageName);
        }
        // Older devices always report MODE_IGNORED, so callers treat the proxied op as not
        // allowed.
        return AppOpsManager.MODE_IGNORED;
    }
}
