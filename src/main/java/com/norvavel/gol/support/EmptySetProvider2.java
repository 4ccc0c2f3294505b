/*
 * Provider whose get returns the shared immutable empty Set from Collections.emptySet on every
 * call. It keeps the AdModule passed to the constructor or to create.
 */
package com.norvavel.gol.support;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider2 implements Provider {
  public final AdModule module;

  public EmptySetProvider2(AdModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Set set = Collections.emptySet();
    // Mirrors the non-null contract of a @Provides method; emptySet never returns null, so the
    // check passes.
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  public static EmptySetProvider2 create(AdModule module) {
    return new EmptySetProvider2(module);
  }
}
