package com.norvavel.gol.support;

/**
 * A lifecycle callback that ignores both start and stop events.
 */
public class NoOpCallback implements LifecycleCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
