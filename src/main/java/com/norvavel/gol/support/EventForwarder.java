/*
 * Adapter that passes each event it receives straight to the wrapped handler, unchanged and on the
 * caller's thread.
 */
package com.norvavel.gol.support;

public final class EventForwarder implements EventSource {

    public final EventHandler eventHandler;

    public EventForwarder(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public final void onEvent(EventData data) {
        eventHandler.handle(data);
    }
}
