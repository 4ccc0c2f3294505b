/*
 * Loads a native ad session and shows it full screen through YtcRealActivity, which finds the
 * session through the factory's current session. Closing the ad finishes the activity, and
 * destroying it leaves the session with a different ad object.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.AdLoaderFactory;
import com.norvavel.gol.support.NativeAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YtcRealActivityTest {

    @Test
    public void nativeSessionShowsFullScreenAndReloadsWhenClosed() {
        // Drops the factory singleton so the session registers with a new one.
        AdLoaderFactory.instance = null;
        NativeAdManager session = new NativeAdManager(RuntimeEnvironment.getApplication(), "pid", "full");
        session.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the load finish, after which the session reports a fresh ad.
        assertTrue(session.isFresh());

        session.show();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YtcRealActivity.class.getName(), started.getComponent().getClassName());
        // show() records this session as the current one, and the started activity gets its ad
        // from there.
        assertSame(session, AdLoaderFactory.getInstance(RuntimeEnvironment.getApplication()).getCurrentSession());

        ActivityController<YtcRealActivity> controller = Robolectric.buildActivity(YtcRealActivity.class, started).setup();
        ViewGroup container = controller.get().findViewById(R.id.fl_ad_container);
        // The container holds one child, the shown ad's view.
        assertEquals(1, container.getChildCount());
        Object shownAd = session.nativeAd;

        container.findViewById(R.id.iv_close).performClick();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // After the close and the destroy, the session holds a different nativeAd than the one
        // shown.
        assertNotEquals(shownAd, session.nativeAd);
    }
}
