/*
 * On each get, wraps the ForwardingPresenter from its provider, together with the static
 * Cache.executor, in a new ExecutorHolder; create is a static factory for the constructor.
 */
package com.norvavel.gol.support;

public final class ServiceProvider implements Provider {
    public final DataModule module;
    public final Provider3<ForwardingPresenter> provider;

    public ServiceProvider(DataModule module, Provider3<ForwardingPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceProvider create(DataModule module, Provider3<ForwardingPresenter> provider) {
        return new ServiceProvider(module, provider);
    }

    @Override
    public final Object get() {
        // A new holder is built per call, so two gets never return the same instance.
        ExecutorHolder holder = new ExecutorHolder<>(provider.get(), Cache.executor);
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
