/*
 * When attached, registers the "_videoMediaView" tag on the delegate that
 * MediaViewBinder.getDelegate returns for the held binder; touch events are accepted and ignored.
 */
package com.norvavel.gol.support;

import android.view.MotionEvent;

public final class VideoMediaViewCallback implements MediaCallback {
    public final MediaViewBinder binder;

    public VideoMediaViewCallback(MediaViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onAttached() {
        MediaViewBinder.getDelegate(binder).registerTag("_videoMediaView");
    }

    @Override
    public final void onTouch(MotionEvent event) {

    }
}
