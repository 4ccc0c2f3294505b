/*
 * Builds a new Wrapper on every get call around the Config the wrapped TypedSource returns at that
 * moment; of is a shorthand for the constructor.
 */
package com.norvavel.gol.support;

public final class ProviderWrapper implements InstanceSource {
    public final TypedSource<Config> delegate3;

    public ProviderWrapper(TypedSource<Config> delegate3) {
        this.delegate3 = delegate3;
    }

    public static ProviderWrapper of(TypedSource<Config> source) {
        return new ProviderWrapper(source);
    }

    @Override
    public final Object get() {
        Config config = delegate3.get();
        return new Wrapper(config);
    }
}
