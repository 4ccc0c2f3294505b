/*
 * Passes lifecycle callbacks on to the handler and ties page tracking to open and close: tracking
 * starts after onOpened reaches the handler and stops after onClosed does, while pause and resume
 * go only to the handler.
 */
package com.norvavel.gol.support;

public final class LifecycleForwarder implements LifecycleListener {


    public final ActivityLifecycle eventHandler;
    public final PageTracker pageTracker;

    public LifecycleForwarder(ActivityLifecycle eventHandler, PageTracker pageTracker) {
        this.eventHandler = eventHandler;
        this.pageTracker = pageTracker;
    }

    @Override
    public final void onOpened() {
        eventHandler.onOpened();
        pageTracker.startTracking();
    }

    @Override
    public final void onClosed() {
        eventHandler.onClosed();
        pageTracker.stopTracking();
    }

    @Override
    public final void onPause() {
        eventHandler.onPause();
    }

    @Override
    public final void onResume() {
        eventHandler.onResume();
    }
}
