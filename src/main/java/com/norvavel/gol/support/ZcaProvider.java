/*
 * Provider that takes an EventOwner from the injected provider on each get call, rejects null
 * through Preconditions and returns it cast to ActionTask2.
 */
package com.norvavel.gol.support;

public final class ZcaProvider
    implements Provider {
  public final EventOwnerModule module;
  public final Provider3<EventOwner> provider;

  public ZcaProvider(EventOwnerModule module, Provider3<EventOwner> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    EventOwner owner = provider.get();
    Preconditions.checkNotNull(owner, "Cannot return null from a non-@Nullable @Provides method");
    // The cast throws ClassCastException unless the provided owner is an ActionTask2.
    return (ActionTask2) owner;
  }

}
