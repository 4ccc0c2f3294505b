/*
 * Robolectric tests of AdManager: loading ad entries by type, and the full cycle of an
 * interstitial session that is shown, closed and loaded again. Both singletons are cleared before
 * each test, so each test starts from a new manager and loader factory. The main looper is drained
 * after each step so that callbacks have run.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private AdManager manager;

    @Before
    public void setUp() {
        AdManager.instance = null;
        AdLoaderFactory.instance = null;
        manager = AdManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadsBannerAndInterstitialEntriesByType() {
        manager.loadByType("banner", 3, "home");
        manager.loadByType("inter", 2, "home");
        // An unknown type name adds no entry, which is why the map ends up with two.
        manager.loadByType("none", 4, "home");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, manager.getEntry("banner").type);
        assertNotNull(manager.getEntry("banner").getBannerView());
        assertEquals(2, manager.getEntry("inter").type);
        assertTrue(manager.getEntry("inter").loader.isLoaded());
        assertEquals(2, manager.entries.size());
    }

    @Test
    public void interstitialSessionOpensClosesAndReloads() {
        manager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        ClientSession session = (ClientSession) manager.getAdRequest();
        assertTrue(session.client.isLoaded());
        // The loaded session is also registered in the factory's loaded collection.
        assertTrue(AdLoaderFactory.getInstance(RuntimeEnvironment.getApplication()).loaded.contains(session));

        final boolean[] dismissed = {false};
        // Only dismissal is recorded; the other callbacks are left empty.
        manager.setListener(new AdManager.NativeAdCallback() {
            @Override
            public void onAdPrepared(AdManager.AdEntry entry) {
            }

            @Override
            public void onNativeLoaded(NativeAd ad) {
            }

            @Override
            public void onAdDismissed() {
                dismissed[0] = true;
            }
        });
        session.setMode(0);
        session.show();
        shadowOf(Looper.getMainLooper()).idle();

        // Opened (through YtcTools into the native library), closed, and loaded again.
        boolean opened = false;
        // The opening is detected from the log lines written under the FirebaseAnalytics tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)) {
            opened |= item.msg.contains("ad_event value=2568");
        }
        assertTrue(opened);
        assertTrue(dismissed[0]);
        assertTrue(ClientSession.isConnected(session));
        assertTrue(session.client.isLoaded());
        // The same session object is reused after closing rather than replaced.
        assertSame(session, manager.getAdRequest());
    }
}
