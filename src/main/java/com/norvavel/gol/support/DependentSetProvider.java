/*
 * Supplies a set on demand: each get() pulls a BindTargetSource from the provider, has the module
 * wrap it into a set, and fails through NullChecks instead of returning null. create is only a
 * factory for the constructor.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class DependentSetProvider implements Provider {
  public final WebViewHolder module;

  public final Provider3<BindTargetSource> provider;

    public DependentSetProvider(WebViewHolder module, Provider3<BindTargetSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Set<ExecutorHolder<BindTarget>> provided = module.wrapInSet(provider.get());
    NullChecks.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static DependentSetProvider create(
      WebViewHolder module, Provider3<BindTargetSource> setSupplier) {
    return new DependentSetProvider(module, setSupplier);
  }
}
