/*
 * Wraps a DelegateHolder as a Provider whose get returns the holder's delegate. The delegate first
 * passes through Preconditions.checkNotNull, which carries the @Provides message.
 */
package com.norvavel.gol.support;

public final class NonNullProvider implements Provider {
  public final DelegateHolder provider;

  public NonNullProvider(DelegateHolder provider) {
    this.provider = provider;
  }

  public static NonNullProvider of(DelegateHolder provider) {
    return new NonNullProvider(provider);
  }

  /**
   * Static, so a holder can be checked without a wrapper. get calls it on every use, so the
   * delegate is fetched afresh each time and never cached.
   */
  public static StateDelegate provideChecked(DelegateHolder provider) {

    StateDelegate result = provider.getDelegate();
    Preconditions.checkNotNull(result,  "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public final Object get() {
    return provideChecked(provider);
  }
}
