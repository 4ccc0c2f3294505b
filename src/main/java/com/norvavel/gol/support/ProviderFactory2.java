/*
 * A Provider whose get pulls a ForwardingPresenter from the wrapped Provider3 and pairs it with
 * Cache.executor in a new ExecutorHolder. Nothing is kept between calls: each get asks the inner
 * provider again and builds a new holder.
 */
package com.norvavel.gol.support;

public final class ProviderFactory2 implements Provider {
   public final DataModule module;
   public final Provider3<ForwardingPresenter> provider;

    public ProviderFactory2(DataModule module, Provider3<ForwardingPresenter> provider) {
        this.module = module;
        this.provider = provider;
   }

   /**
    * A static factory that does the same as the constructor.
    */
   public static ProviderFactory2 create(DataModule module, Provider3<ForwardingPresenter> provider) {
      return new ProviderFactory2(module, provider);
   }

   @Override
   public final Object get() {
        ForwardingPresenter presenter = (ForwardingPresenter) provider.get();
      ExecutorHolder holder = new ExecutorHolder<>(presenter, Cache.executor);
      Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
      return (ExecutorHolder)holder;
   }
}
