/*
 * Factory whose get builds a new Oca on every call from firstProvider.get() and
 * secondProvider.get(); Java evaluates these arguments left to right, so the jea is requested
 * before the gC.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.support.Kxa;
import com.norvavel.gol.support.Oca;
import com.norvavel.gol.support.Vxa;
import com.norvavel.gol.support.gC;
import com.norvavel.gol.support.jea;

public final class TwoArgumentFactory implements Kxa {
    public final Vxa<jea> firstProvider;
    public final Vxa<gC> secondProvider;

    public TwoArgumentFactory(Vxa<jea> firstProvider, Vxa<gC> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        return new Oca(firstProvider.get(), secondProvider.get());
    }
}
