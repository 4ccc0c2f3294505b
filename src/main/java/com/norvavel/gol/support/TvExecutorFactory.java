/*
 * get() builds a new ExecutorHolder on each call from fresh results of the two stored Provider3
 * instances, one giving an AdEventListener and one an Executor, and passes it through
 * Preconditions.checkNotNull before returning it. The static create method only calls the
 * constructor.
 */
package com.norvavel.gol.support;

import java.util.concurrent.Executor;

public final class TvExecutorFactory implements Provider {

    public final Provider3<AdEventListener> tvProvider;

    public final Provider3<Executor> executorProvider;

    public TvExecutorFactory(Provider3<AdEventListener> tvProvider, Provider3<Executor> executorProvider) {
        this.tvProvider = tvProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        ExecutorHolder holder = new ExecutorHolder<>(tvProvider.get(), executorProvider.get());
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }

    public static TvExecutorFactory create(Provider3<AdEventListener> tvProvider, Provider3<Executor> executorProvider) {
        return new TvExecutorFactory(tvProvider, executorProvider);
    }
}
