package com.norvavel.gol.support;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public final class PermissionCheckRunnable implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionCheckRunnable(String[] strArr, Activity activity, int i) {
        this.permissions = strArr;
        this.activity = activity;
        this.requestCode = i;
    }

    /**
     * Reports current grant results without prompting the user, with results in the same order as
     * permissions. The activity must implement ActivityCompat.OnRequestPermissionsResultCallback, or the
     * cast throws ClassCastException.
     */
    public void run() {
        int[] iArr = new int[this.permissions.length];
        PackageManager packageManager = this.activity.getPackageManager();
        String packageName = this.activity.getPackageName();
        int length = this.permissions.length;
        for (int i = 0; i < length; i++) {
            iArr[i] = packageManager.checkPermission(this.permissions[i], packageName);
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) this.activity).onRequestPermissionsResult(this.requestCode, this.permissions, iArr);
    }
}
