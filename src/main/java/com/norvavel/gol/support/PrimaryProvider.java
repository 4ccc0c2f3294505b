/*
 * Provider that builds an EventBus. On each get it takes an EventBusFactory from providerB and
 * calls create with the AdsConfig from providerA and the settings of the InfoModel from providerC.
 * The result is checked for null.
 */
package com.norvavel.gol.support;

public final class PrimaryProvider implements Provider {
  public final Provider3<AdsConfig> providerA;

  public final Provider3<EventBusFactory> providerB;

  public final Provider3<InfoModel> providerC;

  public PrimaryProvider(Provider3<AdsConfig> providerA, Provider3<EventBusFactory> providerB, Provider3<InfoModel> providerC) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
  }

  @Override
  public final Object get() {
    // Java evaluates the receiver before the arguments, so providerB is resolved first, then
    // providerA, then providerC. A null InfoModel fails when settings is read.
    EventBus bus = providerB.get().create(
            providerA.get(),
            providerC.get().settings);
    // Throws with this message if the factory returns null, keeping the non-null provider
    // contract.
    Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
    return bus;
  }

  public static PrimaryProvider create(Provider3<AdsConfig> providerA, Provider3<EventBusFactory> providerB, Provider3<InfoModel> providerC) {
    return new PrimaryProvider(providerA, providerB, providerC);
  }
}
