/*
 * Factory whose get asks provider for a gC at call time and wraps it in a new Pfa, so every call
 * yields a distinct Pfa.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.support.Kxa;
import com.norvavel.gol.support.Pfa;
import com.norvavel.gol.support.Vxa;
import com.norvavel.gol.support.gC;

public final class OneArgumentFactory implements Kxa {
    public final Vxa<gC> provider;

    public OneArgumentFactory(Vxa<gC> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new Pfa(provider.get());
    }
}
