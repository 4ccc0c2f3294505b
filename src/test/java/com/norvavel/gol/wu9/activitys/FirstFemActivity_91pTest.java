/*
 * Starts the splash activity, answers its permission request with every permission granted or with
 * every one denied, and checks that either answer opens JSMainActivity and finishes the splash.
 * The request must include POST_NOTIFICATIONS.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.norvavel.gol.JSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstFemActivity_91pTest {

    private void answerAndExpectMain(int answer) {
        FirstFemActivity_91p splash = Robolectric.buildActivity(FirstFemActivity_91p.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull("the splash asks for its permissions", request);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
        // One result per requested permission, each set to the same answer, in the request's
        // order.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        // Robolectric does not deliver an answer on its own, so the callback is called directly
        // with the recorded request code.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(JSMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionsOpenTheMainScreen() {
        answerAndExpectMain(PackageManager.PERMISSION_GRANTED);
    }

    @Test
    public void refusedPermissionsOpenTheMainScreenToo() {
        answerAndExpectMain(PackageManager.PERMISSION_DENIED);
    }
}
