/*
 * On every get, asks both providers afresh and pairs the returned client and executor in a new
 * ExecutorHolder, so nothing is cached between calls.
 */
package com.norvavel.gol.support;

import java.util.concurrent.Executor;

public final class ExecutorProviderFactory implements InstanceFactory {
  public final ViewBundle module;

  public final Provider3<EventForwarder> clientProvider;

  public final Provider3<Executor> executorProvider;

  public ExecutorProviderFactory(
      ViewBundle module,
      Provider3<EventForwarder> clientProvider,
      Provider3<Executor> executorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    EventForwarder client = clientProvider.get();
    Executor executor = executorProvider.get();
    ExecutorHolder holder = new ExecutorHolder<>(client, executor);
    // A freshly constructed holder is never null; the check keeps the shape of the non-null
    // provider contract.
    NullChecks.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
