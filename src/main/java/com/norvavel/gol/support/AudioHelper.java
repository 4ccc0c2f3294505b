/*
 * Lazily creates one shared holder of the system AudioManager and sets the music stream volume
 * through it.
 */
package com.norvavel.gol.support;

import android.media.AudioManager;

public class AudioHelper {
    // 音量管理
    public AudioManager audioManager;
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AudioHelper instance;

    public AudioHelper() {
        audioManager = (AudioManager) AppContext.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
    }

    public static AudioHelper getInstance() {
        if (instance == null) {
            synchronized (AudioHelper.class) {
                if (instance == null) {
                    instance = new AudioHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the music stream's volume: 0 mutes the background music, 2 plays it softly.
     */
    public void setVolume(int volume) {
        // The flags argument is 0, so no volume UI or feedback sound goes with the change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
