/*
 * On each get, fetches the provider's current set again and wraps it in a new ItemExecutorSet, so
 * nothing is cached between calls. create is a static shorthand for the constructor.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class SetProviderFactory implements InstanceFactory {
    public final Provider3<Set<ExecutorHolder<Item>>> provider;

    public SetProviderFactory(Provider3<Set<ExecutorHolder<Item>>> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ItemExecutorSet(this.provider.get());
    }

    public static SetProviderFactory create(Provider3<Set<ExecutorHolder<Item>>> provider) {
        return new SetProviderFactory(provider);
    }

}
