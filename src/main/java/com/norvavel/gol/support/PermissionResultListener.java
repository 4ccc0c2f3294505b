package com.norvavel.gol.support;

/**
 * A screen that is told the user's answer to a permission request.
 */
public interface PermissionResultListener {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
