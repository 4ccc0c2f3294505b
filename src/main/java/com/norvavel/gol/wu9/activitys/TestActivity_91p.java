/*
 * Plays one bundled sound on a button tap through a SoundPool that holds one stream on the music
 * stream. initUi creates the pool, attaches the load listener, starts loading and wires the
 * button. The static accessors give those listeners the pool, the sound id and the ready flag, and
 * onDestroy frees the pool.
 */
package com.norvavel.gol.wu9.activitys;

import android.media.AudioManager;
import android.media.SoundPool;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.SoundClickListener;
import com.norvavel.gol.support.SoundLoadListener;

/**
 * The sound test screen: loads one of the player's sounds into a SoundPool and plays it on a
 * click once it is loaded.
 */
public class TestActivity_91p extends NumberActivity {

    public SoundPool soundPool;
    public int soundId;
    public boolean ready;
    public int loads;

    public static boolean isReady(TestActivity_91p activity) {
        return activity.ready;
    }

    public static void setReady(TestActivity_91p activity, boolean ready) {
        activity.ready = ready;
    }

    public static SoundPool getSoundPool(TestActivity_91p activity) {
        return activity.soundPool;
    }

    public static int getSoundId(TestActivity_91p activity) {
        return activity.soundId;
    }

    /**
     * Counts the completed loads.
     */
    public static void triggerIncrement(TestActivity_91p activity) {
        activity.loads++;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_test_91p;
    }

    @Override
    public void initUi() {
        super.initUi();
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Set before load, so the listener is in place before the asynchronous load can finish.
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        // load returns the id at once while decoding goes on in the background.
        soundId = soundPool.load(this, R.raw.audio_go, 1);
        findViewById(R.id.test_play).setOnClickListener(new SoundClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pool's native resources; soundPool is only set once initUi has run.
        soundPool.release();
    }
}
