/*
 * Provider that, on each get call, takes a model from the injected provider and wraps it in a new
 * ExecutorHolder bound to ExecutorPool.defaultExecutor, returning it after a Preconditions null
 * check.
 */
package com.norvavel.gol.support;

public final class UaaProvider
    implements Provider {
  public final WebViewHolder module;
  public final Provider3<Model> provider;

  public UaaProvider(WebViewHolder module, Provider3<Model> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UaaProvider create(WebViewHolder module, Provider3<Model> provider) {
    return new UaaProvider(module, provider);
  }

  @Override
  public final Object get() {
    Model model = provider.get();
    ExecutorHolder<Model> holder = new ExecutorHolder<>(model, ExecutorPool.defaultExecutor);
    Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }

}
