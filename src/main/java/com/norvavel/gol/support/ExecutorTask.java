/*
 * A Scope whose only work is start, which hands a callback to the AdViewHandler on the given
 * executor. populate and release do nothing, and the view, renderer, media and layout getters
 * return null or zero.
 */
package com.norvavel.gol.support;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorTask extends Scope {
    public final Executor executor;

    public final AdViewHandler adViewHandler;

    public final Runnable onFinished;

    public ExecutorTask(AdViewHandler adViewHandler, Runnable runnable, Executor executor) {
        this.adViewHandler = adViewHandler;
        this.onFinished = runnable;
        this.executor = executor;
    }

    @Override
    public final void start() {
        // The callback sits in an AtomicReference inside an OnceRunnable. That same runnable is
        // used both for the handler and for the direct fallback run.
        AtomicReference atomicReference = new AtomicReference(this.onFinished);
        Runnable runnable = new OnceRunnable(atomicReference);
        this.executor.execute(() -> {
            // Runs the callback directly when the handler does not take it or fails.
            try {
                if (!this.adViewHandler.handleCallback(RunnableWrapper.wrap(runnable))) {
                    runnable.run();
                }
            } catch (RemoteException e) {
                runnable.run();
            }
        });
    }

    @Override
    public final void populate(ViewGroup viewGroup, AdViewListener adViewListener) {
    }

    @Override
    public final NativeAd2 getAdRenderer() {
        return null;
    }

    @Override
    public final View getAdView() {
        return null;
    }

    @Override
    public final AdMediaView getAdMedia() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void release() {
    }
}
