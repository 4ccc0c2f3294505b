/*
 * Each get() pulls a TargetListener from the provider and pairs it with the static Cache.executor
 * in a new ExecutorHolder, which goes through NullChecks before it is returned as a plain Object.
 */
package com.norvavel.gol.support;

public final class ItemSetProvider implements InstanceFactory {
    public final WebViewHolder module;

    public final InstanceProvider<TargetListener> listenerProvider;

    public ItemSetProvider(WebViewHolder module, InstanceProvider<TargetListener> listenerProvider) {
        this.module = module;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        TargetListener listener = listenerProvider.get();
        ExecutorHolder holder = new ExecutorHolder<>(listener, Cache.executor);
        NullChecks.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
