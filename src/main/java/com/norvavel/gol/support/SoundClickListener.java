package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.TestActivity_91p;

/**
 * Click handler that plays the activity's loaded sound once, or only logs when the activity
 * reports that the sound is not ready yet.
 */
public class SoundClickListener implements View.OnClickListener {
    public final TestActivity_91p activity;

    public SoundClickListener(TestActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TestActivity_91p.isReady(activity)) {
            // SoundPool.play arguments: full left and right volume, priority 0, no loop and normal
            // rate 1.
            TestActivity_91p.getSoundPool(activity).play(TestActivity_91p.getSoundId(activity), 1, 1, 0, 0, 1);
        } else {
            DebugLog.logInfo("TestActivity_91p", "sound has not load");

        }
    }
}
