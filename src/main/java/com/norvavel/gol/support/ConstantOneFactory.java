/*
 * Singleton provider whose get always returns the boxed integer 1; INSTANCE and getInstance give
 * the same object.
 */
package com.norvavel.gol.support;

import javax.inject.Provider;

public final class ConstantOneFactory implements Provider {
    public static final ConstantOneFactory INSTANCE = new ConstantOneFactory();

    public static ConstantOneFactory getInstance() {
        return INSTANCE;
    }

    public final Object get() {
        return Integer.valueOf(1);
    }
}
