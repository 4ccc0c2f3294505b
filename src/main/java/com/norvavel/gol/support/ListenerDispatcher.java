/*
 * Acts as a single LifecycleListener2 that forwards each callback to the listeners held by its
 * ListenerRegistry base. Start and stop pass method references, and an event is first wrapped in a
 * HandlerAdapter.
 */
package com.norvavel.gol.support;

import java.util.Set;

/**
 * Dispatches lifecycle callbacks to all the listeners registered in a {@link ListenerRegistry}.
 */
public final class ListenerDispatcher extends ListenerRegistry<LifecycleListener2> implements LifecycleListener2 {

    public ListenerDispatcher(Set<ExecutorHolder<LifecycleListener2>> listeners) {
        super(listeners);
    }


    @Override
    public final void notifyStart() {
        dispatch(LifecycleListener2::notifyStart);
    }

    /**
     * Only stop is synchronized, so concurrent stops on this dispatcher run one at a time while
     * starts and events do not.
     */
    @Override
    public final synchronized void notifyStop() {
        dispatch(LifecycleListener2::notifyStop);
    }

    @Override
    public final void dispatchEvent(Event nativeEvent) {
        dispatch(new HandlerAdapter(nativeEvent));
    }
}
