/*
 * Builds a new ContextDependent on every get from what a Context provider and an ExecutorProvider
 * provider return at that moment. Nothing is cached, so each call asks both providers again.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ContextDependentFactory implements ValueFactory {
  public final Provider3<Context> contextProvider;

  public final Provider3<ExecutorProvider> executorProvider;

  public ContextDependentFactory(Provider3<Context> contextProvider, Provider3<ExecutorProvider> executorProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    return new ContextDependent(contextProvider.get(), executorProvider.get());
  }

  public static ContextDependentFactory create(
      Provider3<Context> contextProvider, Provider3<ExecutorProvider> executorProvider) {
    return new ContextDependentFactory(contextProvider, executorProvider);
  }
}
