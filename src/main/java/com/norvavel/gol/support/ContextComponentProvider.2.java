package com.norvavel.gol.support;

import android.content.Context;

public final class ContextComponentProvider implements InstanceFactory {
  public final InstanceProvider<Context> contextProvider;

  public ContextComponentProvider(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a new component on each call, fetching the context from the provider each time.
   */
  @Override
  public final Object get() {
    return new ContextComponent(contextProvider.get());
  }
}
