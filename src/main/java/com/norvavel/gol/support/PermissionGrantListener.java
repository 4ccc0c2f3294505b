package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.FirstFemActivity_91p;

import java.util.List;

/**
 * The splash screen's answer to its permission request: the app opens whether the user grants
 * the permissions or refuses them.
 */
public class PermissionGrantListener implements NetworkUtil.PermissionCallback {

    public final FirstFemActivity_91p activity;

    public PermissionGrantListener(FirstFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        activity.openMain();
    }

    @Override
    public void onPermissionsDenied(List<String> denied) {
        activity.openMain();
    }
}
