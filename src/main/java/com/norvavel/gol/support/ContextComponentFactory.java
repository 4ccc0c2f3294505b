/*
 * Each get() call builds a fresh ContextComponent around whatever Context the provider returns at
 * that moment, so nothing is cached between calls.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ContextComponentFactory implements InstanceFactory {
  public final InstanceProvider<Context> contextProvider;

  public ContextComponentFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new ContextComponent(contextProvider.get());
  }
}
