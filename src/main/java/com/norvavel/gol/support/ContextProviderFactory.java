/*
 * Each get() builds a new EventTracker from the context supplied by contextProvider and the
 * settings currently held by AppManager's singleton. It passes the tracker through a not-null
 * check before returning it.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ContextProviderFactory implements Provider {
  public final Provider3<Context> contextProvider;

  public ContextProviderFactory(Provider3<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = this.contextProvider.get();
    BaseMeasurement settings = AppManager.getInstance().getSettings();
    EventTracker tracker = new EventTracker(context, settings);
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
