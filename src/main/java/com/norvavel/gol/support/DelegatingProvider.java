/*
 * A provider that returns the wrapped AdRequestConfig's placement ID, reading it on every get call
 * instead of caching it at construction.
 */
package com.norvavel.gol.support;

public final class DelegatingProvider implements Provider {
    public final AdRequestConfig provider;

    public DelegatingProvider(AdRequestConfig adRequestConfig) {
        this.provider = adRequestConfig;
    }

    public static DelegatingProvider create(AdRequestConfig adRequestConfig) {
        return new DelegatingProvider(adRequestConfig);
    }

    @Override
    public final Object get() {
        return this.provider.getPlacementId();
    }
}
