/*
 * Sends onStarted to the registered video listeners on the first initOnce call only; the
 * synchronized check of initialized turns later calls into no-ops.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class OnceDispatcher extends ListenerRegistry<VideoListener> {

    public boolean initialized = false;

    public OnceDispatcher(Set<ExecutorHolder<VideoListener>> listeners) {
        super(listeners);
    }

    public final synchronized void initOnce() {
        if (!initialized) {
            dispatch(VideoListener::onStarted);
            initialized = true;
        }
    }
}
