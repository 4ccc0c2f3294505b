/*
 * Provider that asks the module for its set of element executor holders on each get call and
 * rejects a null set through Preconditions before returning it.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class SetProvider2
    implements Provider {
  public final AdModule module;

  public SetProvider2(AdModule module) {
    this.module = module;
  }

  public static SetProvider2 create(AdModule module) {
    return new SetProvider2(module);
  }

  @Override
  public final Object get() {
    Set<ExecutorHolder<Element>> set = module.provideElementHolders();
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
