/*
 * Loads a native ad through the AdManager singleton, then opens AdActivity_91p with the same
 * placement id and a layout resource. It checks that the ad is inflated into the container, that a
 * show event reached the analytics log, and that the close icon finishes the activity.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.galnelor.keepfit.girl.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvavel.gol.support.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdActivity_91pTest {

    @Test
    public void showsTheLoadedNativeAdAndClosesOnTheCloseIcon() {
        // Clearing the singleton lets getInstance build a new manager for this test.
        AdManager.instance = null;
        AdManager.getInstance(RuntimeEnvironment.getApplication()).loadByType("pid", 1, "home");
        // The activity is started only after the load's posted work has run.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity_91p.class)
                .putExtra("mPid", "pid").putExtra("resId", R.layout.native_ad_unit);
        AdActivity_91p activity = Robolectric.buildActivity(AdActivity_91p.class, intent).setup().get();

        ViewGroup container = activity.findViewById(R.id.fl_ad_container);
        // One child is expected: the inflated native_ad_unit layout with its sponsored label.
        assertEquals(1, container.getChildCount());
        assertEquals(activity.getString(R.string.sponsored), ((android.widget.TextView)
                container.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        // The show event reaches analytics with its parameters.
        boolean logged = false;
        // The event is looked for in log lines under the analytics tag, and a line must match both
        // the event name prefix and its value text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)) {
            logged |= item.msg.contains("female_9lo_Ad_shown_on_day_")
                    && item.msg.contains("value=Ad shown on day ");
        }
        assertTrue(logged);

        container.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
