/*
 * SoundPool load listener that marks the activity ready and then triggers its increment step when
 * a sample finishes loading.
 */
package com.norvavel.gol.support;

import android.media.SoundPool;

import com.norvavel.gol.wu9.activitys.TestActivity_91p;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final TestActivity_91p activity;

    public SoundLoadListener(TestActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Runs for every completed load, whatever the sampleId or status, and sets ready before
        // the increment so the increment sees the activity as ready.
        TestActivity_91p.setReady(activity, true);
        TestActivity_91p.triggerIncrement(activity);
    }
}
