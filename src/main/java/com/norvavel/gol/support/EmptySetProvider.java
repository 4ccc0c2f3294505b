/*
 * Returns the shared immutable empty set from every get; the static create method is a factory for
 * the constructor.
 */
package com.norvavel.gol.support;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements Provider {
    public final AdModule module;

    public EmptySetProvider(AdModule module) {
        this.module = module;
    }

    public static EmptySetProvider create(AdModule module) {
        return new EmptySetProvider(module);
    }

    @Override
    public final Object get() {
        // The returned set is immutable, so adding to it throws UnsupportedOperationException.
        Set set = Collections.emptySet();
        Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
