/*
 * Hands out one shared, stateless factory whose get() builds a fresh ProviderResult on every call
 * and passes it through Preconditions.checkNotNull before returning it.
 */
package com.norvavel.gol.support;

public final class ProviderResultFactory implements Provider {
    public static final ProviderResultFactory INSTANCE = new ProviderResultFactory();

    public static ProviderResultFactory getInstance() {
        return INSTANCE;
    }

    public static ProviderResult provideResult() {
        ProviderResult res = new ProviderResult();
        Preconditions.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
        return (ProviderResult) res;
    }

    @Override
    public final Object get() {
        return ProviderResultFactory.provideResult();
    }
}
