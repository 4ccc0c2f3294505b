/*
 * Provider for a Set of ExecutorHolder items. On each get it resolves a TaskRunner and an Executor
 * from their providers and hands both to the static ProviderModule.provideExecutorSet. The result
 * is checked for null before it is returned. create is a static factory for the same constructor.
 */
package com.norvavel.gol.support;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ExecutorSetProvider implements Provider{

  public final ProviderModule module;

  public final Provider3<TaskRunner> taskRunnerProvider;

  public final Provider3<Executor> executorProvider;

  public ExecutorSetProvider(ProviderModule module, Provider3<TaskRunner> taskRunnerProvider, Provider3<Executor> executorProvider) {
    this.module = module;
    this.taskRunnerProvider = taskRunnerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Both dependencies are fetched again on every get, left to right, so whether they are shared
    // depends on the two providers. The ProviderModule instance field is not used here, since the
    // factory method is static.
    Set<ExecutorHolder<Item>> set = ProviderModule.provideExecutorSet(
            taskRunnerProvider.get(),
            executorProvider.get());
    // A null result throws here with this message instead of being passed on to consumers.
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  public static ExecutorSetProvider create(ProviderModule module, Provider3<TaskRunner> taskRunnerProvider, Provider3<Executor> executorProvider) {
    return new ExecutorSetProvider(module, taskRunnerProvider, executorProvider);
  }
}
