/*
 * Each get() asks AdModule for its set of VideoListener holders and fails through NullChecks
 * instead of returning null. create only calls the constructor.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class SetProvider implements Provider {
  public final AdModule module;

  public SetProvider(AdModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Set<ExecutorHolder<VideoListener>> provided = module.provideVideoListeners();
    NullChecks.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static SetProvider create(AdModule module) {
    return new SetProvider(module);
  }
}
