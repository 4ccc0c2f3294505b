/*
 * Holds one Context and hands it to each object it receives by calling bindContext. The object
 * must be a ContextBinder, or the cast throws ClassCastException.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ContextInjector implements Acceptor {
    public final Context context;

    public ContextInjector(Context context) {
        this.context = context;
    }

    @Override
    public final void inject(Object instance) {
        ((ContextBinder) instance).bindContext(context);
    }
}
