/*
 * Singleton Provider whose get returns the boxed Integer 6 on every call; INSTANCE and getInstance
 * give the same object.
 */
package com.norvavel.gol.support;

import javax.inject.Provider;

public final class ConstantSixSupplier implements Provider {
    public static final ConstantSixSupplier INSTANCE = new ConstantSixSupplier();

    public static ConstantSixSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return 6;
    }
}
