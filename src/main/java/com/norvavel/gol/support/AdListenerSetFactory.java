/*
 * Supplies the set of AdListener2 executor holders by calling AdModule.provideAdListeners on every
 * get. The result is passed through NullChecks.checkNotNull with a message for a null return.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class AdListenerSetFactory implements ValueFactory {
    public final AdModule provider;
    public AdListenerSetFactory(AdModule provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set<ExecutorHolder<AdListener2>>  set = provider.provideAdListeners();
        NullChecks.checkNotNull(
                set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }

    public static AdListenerSetFactory create(AdModule provider) {
        return new AdListenerSetFactory(provider);
    }
}
