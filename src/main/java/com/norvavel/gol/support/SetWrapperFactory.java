package com.norvavel.gol.support;

import java.util.Set;

/**
 * Provider that wraps the set from the inner provider in a new Config on each get. The inner
 * provider is read every time, and create mirrors the constructor.
 */
public final class SetWrapperFactory implements Provider {
  public final Provider3<Set<ExecutorHolder<ContextBinder>>> provider;

  public SetWrapperFactory(Provider3<Set<ExecutorHolder<ContextBinder>>> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    return new Config(provider.get());
  }

  public static SetWrapperFactory create(Provider3<Set<ExecutorHolder<ContextBinder>>> provider) {
    return new SetWrapperFactory(provider);
  }
}
