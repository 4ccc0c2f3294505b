/*
 * Provider whose get() returns an empty set on every call; the AdModule given to create() or the
 * constructor is stored in a field, but get() never reads it.
 */
package com.norvavel.gol.support;

import java.util.Collections;
import java.util.Set;

public final class AdModuleSetProvider implements Kxa {
  public final AdModule module;

  public AdModuleSetProvider(AdModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Set<?> set = Collections.emptySet();
    Pxa.a(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  public static AdModuleSetProvider create(AdModule module) {
    return new AdModuleSetProvider(module);
  }
}
