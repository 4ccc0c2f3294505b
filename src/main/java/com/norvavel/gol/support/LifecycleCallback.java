/*
 * ContextBinder that runs its Callback each time onStart is called and does nothing on resume or
 * pause.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class LifecycleCallback implements ContextBinder {

    public final Callback callback;

    public LifecycleCallback(Config config, Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart(Context context) {
        // Runs on every start, so a context that starts more than once runs the callback more than
        // once.
        callback.execute();
    }

    @Override
    public final void onResume(Context context) {
    }

    @Override
    public final void onPause(Context context) {
    }
}
