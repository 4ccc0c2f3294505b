/*
 * Factory that builds a new ListenerDispatcher from the provider's current set of executor holders
 * on each get() call.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class ProviderFactory implements ObjectFactory {
    public final Provider3<Set<ExecutorHolder<LifecycleListener2>>> provider;

    public ProviderFactory(Provider3<Set<ExecutorHolder<LifecycleListener2>>> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ListenerDispatcher(provider.get());
    }
}
