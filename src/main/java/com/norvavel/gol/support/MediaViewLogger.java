/*
 * Turns each MediaView callback into one info-level log line. No method reads its MediaView
 * argument, returns a value or forwards the event, so registering this listener only adds logging.
 */
package com.norvavel.gol.support;

import android.util.Log;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.norvavel.gol.wu9.activitys.AdActivity_91p;

/**
 * Logs each MediaView event at info level under AdActivity_91p.getTag(). It holds no state, so one
 * instance can serve any number of views.
 */
public final class MediaViewLogger implements MediaViewListener {
    @Override
    public void onPlay(MediaView mediaView) {
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: Play");
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
        // This is the only line that carries data: the new volume, appended as float text.
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: Volume " + volume);
    }

    @Override
    public void onPause(MediaView mediaView) {
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: Paused");
    }

    @Override
    public void onComplete(MediaView mediaView) {
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: Completed");
    }

    /**
     * Entering and leaving fullscreen are logged separately from the background and foreground
     * callbacks below.
     */
    @Override
    public void onEnterFullscreen(MediaView mediaView) {
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: EnterFullscreen");
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: ExitFullscreen");
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: FullscreenBackground");
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
        Log.i(AdActivity_91p.getTag(), "MediaViewEvent: FullscreenForeground");
    }
}
