/*
 * Checks that the sound test screen plays "audio_go" only after its SoundPool reports the sound
 * loaded. A click made earlier plays nothing.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.galnelor.keepfit.girl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivity_91pTest {

    @Test
    public void soundTestScreenPlaysItsSoundOnceLoaded() {
        TestActivity_91p activity = Robolectric.buildActivity(TestActivity_91p.class).setup().get();
        SoundPool pool = TestActivity_91p.getSoundPool(activity);
        activity.findViewById(R.id.test_play).performClick();
        // Before the load notice, a click plays nothing.
        assertTrue(shadowOf(pool).getResourcePlaybacks(R.raw.audio_go).isEmpty());
        // Robolectric's pool only reports a sound loaded when told to, so this line stands in for
        // the load finishing.
        shadowOf(pool).notifyResourceLoaded(R.raw.audio_go, true);
        activity.findViewById(R.id.test_play).performClick();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.audio_go));
    }
}
