/*
 * Holds an AdViewHandler and a Runnable, both set once in the constructor and returned unchanged
 * by the two getters.
 */
package com.norvavel.gol.support;

public final class CallbackPair {

    public final AdViewHandler handler;

    public final Runnable callback;

    public CallbackPair(AdViewHandler handler, Runnable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public final AdViewHandler getHandler() {
        return this.handler;
    }

    public final Runnable getCallback() {
        return this.callback;
    }
}
