/*
 * Provider that builds a new Session on every get call. It fetches a scheduler and then a config
 * from its two providers and passes them to provideService. provideService wraps them in a Session
 * and runs a not-null check before returning it.
 */
package com.norvavel.gol.support;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory2 implements Provider {
    public final Provider3<ScheduledExecutorService> schedulerProvider;
    public final Provider3<AdsConfig> configProvider;

    public ServiceFactory2(Provider3<ScheduledExecutorService> schedulerProvider, Provider3<AdsConfig> configProvider) {
        this.schedulerProvider = schedulerProvider;
        this.configProvider = configProvider;
    }

    public static Session provideService(ScheduledExecutorService scheduler, AdsConfig config) {
        Session session = new Session(scheduler, config);
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
        return session;
    }

    @Override
    public final Object get() {
        return provideService(this.schedulerProvider.get(), this.configProvider.get());
    }
}
