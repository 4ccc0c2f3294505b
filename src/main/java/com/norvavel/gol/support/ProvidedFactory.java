/*
 * Factory that returns the NetworkModule it was built with from get(), checking it against null
 * first.
 */
package com.norvavel.gol.support;

public final class ProvidedFactory implements ObjectFactory {
    public final NetworkModule module;

    public ProvidedFactory(NetworkModule module) {
        this.module = module;
    }

    public static ProvidedFactory create(NetworkModule module) {
        return new ProvidedFactory(module);
    }

    @Override
    public final Object get() {
        // A null module fails here with the given message instead of being returned.
        NullChecks.checkNotNull(module, "Cannot return null from a non-@Nullable @Provides method");
        return module;
    }
}
