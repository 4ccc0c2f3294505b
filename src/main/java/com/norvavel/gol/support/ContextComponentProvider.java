/*
 * Builds a new AdConfigProvider on each get: a Context from the value provider is wrapped in a new
 * SettingsStore, and the context and the store's value are passed in, checked by
 * Preconditions.checkNotNull.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ContextComponentProvider implements Provider {
  public final ValueProvider<Context> contextProvider;

  public ContextComponentProvider(ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    SettingsProvider settings = new SettingsStore(context);
    return Preconditions.checkNotNull(new AdConfigProvider(context, settings.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
