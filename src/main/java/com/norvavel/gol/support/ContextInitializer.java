/*
 * An Acceptor that binds one fixed Context into each instance it initializes; initialize casts the
 * instance to ContextBinder, so any other type throws ClassCastException.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ContextInitializer implements Acceptor {
   public final Context context;

    @Override
    public final void initialize(Object instance) {
        Context context = this.context;
        ((ContextBinder)instance).bind(context);
    }

    public ContextInitializer(Context context) {
        this.context = context;
    }
}
