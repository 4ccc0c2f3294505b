/*
 * A dependency provider that, on each get call, wraps the Context from its typed provider in a new
 * ContextHolder and fails fast if the holder is null.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final TypedProvider<Context> contextProvider;

    public ContextProvider(TypedProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        ContextHolder contextHolder = new ContextHolder(new ContextHolder.Builder().setContext(context));
        DebugTools.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable @Provides method");
        return contextHolder;
    }
}
