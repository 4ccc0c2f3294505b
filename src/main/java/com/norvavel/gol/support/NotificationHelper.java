/*
 * Reports whether the app may post notifications. On API 24 and later it uses NotificationManager.
 * On API 19 through 23 it makes a reflective AppOpsManager check for the app's uid and package
 * name. Below API 19 it reports true. Only notificationsEnabled reads the instance's context and
 * manager.
 */
package com.norvavel.gol.support;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

public final class NotificationHelper {
    public static final Object lock = new Object();
    public static Set<String> enabledPackages = new HashSet();
    public static final Object cacheLock = new Object();
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        // The string "notification" is the value of Context.NOTIFICATION_SERVICE.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public static NotificationHelper create(Context context) {
        return new NotificationHelper(context);
    }

    public boolean notificationsEnabled() {
        // Build.VERSION_CODES.N is API 24, the first release with areNotificationsEnabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return this.notificationManager.areNotificationsEnabled();
        }
        boolean z = true;
        if (Build.VERSION.SDK_INT >= 19) {
            // Older releases: ask AppOpsManager through reflection, assume enabled on failure
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
            ApplicationInfo applicationInfo = this.context.getApplicationInfo();
            String packageName = this.context.getApplicationContext().getPackageName();
            int i = applicationInfo.uid;
            Class cls;
            try {
                cls = Class.forName(AppOpsManager.class.getName());
                // Reads the hidden OP_POST_NOTIFICATION constant, then calls checkOpNoThrow with
                // it, the uid and the package name. Any result other than 0, which is
                // AppOpsManager.MODE_ALLOWED, reports disabled.
                if (((Integer) cls.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, new Object[]{Integer.valueOf(((Integer) cls.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue()), Integer.valueOf(i), packageName})).intValue() != 0) {
                z = false;
                }
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException unused) {
                return true;
            }
            return z;


        }
        return true;
    }
}
