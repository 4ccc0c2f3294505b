/*
 * Adapts a NetworkModule to ProvisionFactory: get and the static provideValue both call the
 * module's provideValue, and ProvisionChecks.requireNonNull rejects a null result before it is
 * returned.
 */
package com.norvavel.gol.support;

/**
 * A {@link ProvisionFactory} that provides values of
 * {@link NetworkModule#provideValue()}
 */
public final class ProvidesValueFactory implements ProvisionFactory<ProvidedValue> {
  public final NetworkModule module;

  public ProvidesValueFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ProvidedValue get() {
    return provideValue(module);
  }

  public static ProvidesValueFactory create(NetworkModule module) {
    return new ProvidesValueFactory(module);
  }

  public static ProvidedValue provideValue(NetworkModule instance) {
    ProvidedValue value = instance.provideValue();
    ProvisionChecks.requireNonNull(value,
        "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
