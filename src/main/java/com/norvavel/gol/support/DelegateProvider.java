/*
 * Provider whose get returns the wrapped ViewBundle's presenter, fetched anew on every call.
 */
package com.norvavel.gol.support;

public final class DelegateProvider implements Provider {
  public final ViewBundle delegate;

  public DelegateProvider(ViewBundle delegate) {
    this.delegate = delegate;
  }

  @Override public final Object get() {
    return delegate.getPresenter();
  }
}
