/*
 * On every get, reads the current listener-holder set from its provider and wraps it in a new
 * ReminderEventSource.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class MultibindingSetFactory implements InstanceFactory {
  public final Provider3<Set<ExecutorHolder<ValueListener>>> providers;

  public MultibindingSetFactory(Provider3<Set<ExecutorHolder<ValueListener>>> providers) {
    this.providers = providers;
  }

  @Override
  public final Object get() {
    return new ReminderEventSource(providers.get());
  }
}
