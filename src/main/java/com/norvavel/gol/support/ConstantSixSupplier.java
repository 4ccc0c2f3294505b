package com.norvavel.gol.support;

import com.norvavel.gol.support.Kxa;

/**
 * Stateless singleton whose get always returns a boxed Integer 6.
 */
public final class ConstantSixSupplier implements Kxa {
    public static final ConstantSixSupplier INSTANCE = new ConstantSixSupplier();

    public static ConstantSixSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return 6;
    }
}
