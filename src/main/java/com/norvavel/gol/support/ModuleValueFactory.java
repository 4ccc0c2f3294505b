/*
 * A Provider whose get builds a new ExecutorHolder on every call, pairing the ResultData from the
 * wrapped Provider3 with Cache.defaultExecutor. create is a static equivalent of the constructor.
 */
package com.norvavel.gol.support;

public final class ModuleValueFactory implements Provider {
    public final ProviderModule2 module;
    public final Provider3<ResultData> provider;

    public ModuleValueFactory(ProviderModule2 module, Provider3<ResultData> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ModuleValueFactory create(ProviderModule2 module, Provider3<ResultData> provider) {
        return new ModuleValueFactory(module, provider);
    }

    @Override
    public final Object get() {
        ResultData data = this.provider.get();
        ExecutorHolder holder = new ExecutorHolder<>(data, Cache.defaultExecutor);
        // The holder was constructed just above, so this check always passes.
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
