/*
 * Wraps a ProviderSource as a Provider: both get and the static provideInstance fetch the source's
 * value and pass it through Preconditions.checkNotNull, with a message about null returns, before
 * returning it.
 */
package com.norvavel.gol.support;

public final class ActionPayloadProvider implements Provider {
  public final ProviderSource source;

  public ActionPayloadProvider(ProviderSource source) {
    this.source = source;
  }

  @Override public final Object get() {
    return provideInstance(source);
  }

  public static ActionPayload provideInstance(ProviderSource source) {
    return Preconditions.checkNotNull(source.get(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActionPayloadProvider of(ProviderSource source) {
    return new ActionPayloadProvider(source);
  }
}
