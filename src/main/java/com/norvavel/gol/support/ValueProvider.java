/*
 * Each get() takes a fresh ValueSource from the provider and returns its getValue() result with no
 * null check.
 */
package com.norvavel.gol.support;

public final class ValueProvider implements Provider {
  public final ValueModule module;

  public final Provider3<ValueSource> provider;

  @Override
  public final Object get() {
        ValueSource v = provider.get();
        Object value = v.getValue();
        return value;
  }

  public ValueProvider(ValueModule module, Provider3<ValueSource> provider) {
    this.module = module;
    this.provider = provider;
  }
}
