/*
 * Provider that returns an empty set on every get; its stored module is not read there. The
 * not-null check follows the rule for non-nullable provider methods.
 */
package com.norvavel.gol.support;

import java.util.Collections;
import java.util.Set;

public final class EmptySetFactory implements Provider {
    public final AdModule source;

    public EmptySetFactory(AdModule dataModule) {
        this.source = dataModule;
    }

    public static EmptySetFactory create(AdModule dataModule) {
        return new EmptySetFactory(dataModule);
    }

    public final Object get() {
        Set set = Collections.emptySet();
        Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
