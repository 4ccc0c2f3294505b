/*
 * A singleton javax.inject Provider whose get always returns the constant string "banner", passed
 * through Dagger's non-null check first.
 */
package com.norvavel.gol.support;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConstantBannerSupplier implements Provider {

    /**
     * Shared stateless instance; getInstance returns this same object.
     */
    public static final ConstantBannerSupplier INSTANCE = new ConstantBannerSupplier();

    public static ConstantBannerSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        String provides = "banner";
        Preconditions.checkNotNull(
            provides,
            "Cannot return null from a non-@Nullable @Provides method");

        return provides;
    }
}
