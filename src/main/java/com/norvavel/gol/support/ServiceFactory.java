/*
 * Provider that builds a new ServiceController on every get. It pulls a context, an InfoModel, an
 * executor and a clock from four injected providers, calling all four each time in that order.
 * Each controller therefore gets whatever those providers return at that moment, shared or fresh.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider {
    public final Provider3<Context> contextProvider;
    public final Provider3<InfoModel> dataProvider;
    public final Provider3<Executor> executorProvider;
    public final Provider3<Clock> clockProvider;

    public ServiceFactory(Provider3<Context> contextProvider, Provider3<InfoModel> dataProvider,
                          Provider3<Executor> executorProvider, Provider3<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }

    public final Object get() {
        return new ServiceController((Context) this.contextProvider.get(),
                (InfoModel) this.dataProvider.get(),
                (Executor) this.executorProvider.get(),
                (Clock) this.clockProvider.get());
    }
}
