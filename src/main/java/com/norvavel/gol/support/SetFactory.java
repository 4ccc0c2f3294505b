package com.norvavel.gol.support;

import java.util.Set;

/**
 * Provider that asks AdModule for its set of AdStateListener holders on every get. A null set
 * fails Preconditions.checkNotNull with the given message, and create is shorthand for the
 * constructor.
 */
public final class SetFactory implements Provider {
  public final AdModule moduleProvider;

  public SetFactory(AdModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public final Object get() {
      Set<ExecutorHolder<AdStateListener>> set = moduleProvider.provideAdStateListeners();
      Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
      return set;
  }

  public static SetFactory create(AdModule module) {
    return new SetFactory(module);
  }
}
