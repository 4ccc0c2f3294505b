/*
 * Dependency factory whose get builds a new ReceiverGroup from the set of ExecutorHolder<Receiver>
 * the stored provider returns at that call; create is a static shortcut for the constructor.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class ReceiverGroupFactory implements DependencyFactory {
    public final DependencyProvider<Set<ExecutorHolder<Receiver>>> holdersProvider;

    public ReceiverGroupFactory(DependencyProvider<Set<ExecutorHolder<Receiver>>> provider) {
        this.holdersProvider = provider;
    }

    public static ReceiverGroupFactory create(DependencyProvider<Set<ExecutorHolder<Receiver>>> provider) {
        return new ReceiverGroupFactory(provider);
    }

    @Override
    public final Object get() {
        return new ReceiverGroup(holdersProvider.get());
    }
}
