/*
 * Passes media callbacks on to a ViewRegistry. A click reaches listener.onClick with the container
 * only when InteractionHost.canHandle allows CLICK for this host and listener. Touch events are
 * always passed on, with a null view.
 */
package com.norvavel.gol.support;

import android.view.MotionEvent;
import android.view.ViewGroup;

public final class TouchClickHandler implements MediaCallback {
    public final InteractionHost host;
    public final ViewRegistry listener;
    public final ViewGroup container;

    public TouchClickHandler(InteractionHost host, ViewRegistry listener, ViewGroup container) {
        this.host = host;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void onClick() {
        InteractionHost host = this.host;
        ViewRegistry listener = this.listener;
        ViewGroup view = this.container;
        if (InteractionHost.canHandle(host, listener, EventType.CLICK)) {
            listener.onClick(view);
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        listener.onTouch(null, motionEvent);
    }
}
