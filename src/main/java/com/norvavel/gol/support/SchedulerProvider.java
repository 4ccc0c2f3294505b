/*
 * Kxa that combines an AdEventListener provider and an Executor provider: get reads one value from
 * each, wraps them in an ExecutorHolder and passes it to Pxa.a with a non-null @Provides message
 * before returning it.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.support.Kxa;
import com.norvavel.gol.support.Pxa;
import com.norvavel.gol.support.Vxa;

import java.util.concurrent.Executor;

public final class SchedulerProvider implements Kxa {

    public final Vxa<AdEventListener> listenerProvider;

    public final Vxa<Executor> executorProvider;

    public SchedulerProvider(Vxa<AdEventListener> listenerProvider, Vxa<Executor> executorProvider) {
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    public static SchedulerProvider create(Vxa<AdEventListener> listenerProvider, Vxa<Executor> executorProvider) {
        return new SchedulerProvider(listenerProvider, executorProvider);
    }

    /**
     * Both Vxa providers are queried again on every call, and a new ExecutorHolder is built each
     * time instead of being cached.
     */
    @Override
    public final Object get() {
        AdEventListener listener = this.listenerProvider.get();
        Executor executor = this.executorProvider.get();
        ExecutorHolder holder = new ExecutorHolder<>(listener, executor);
        Pxa.a(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
