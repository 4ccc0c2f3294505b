/*
 * Wraps one StateDelegate set at construction; the public final field and getDelegate return the
 * same reference.
 */
package com.norvavel.gol.support;

public final class DelegateHolder {
    public final StateDelegate delegate;
    public DelegateHolder(StateDelegate delegate) {
        this.delegate = delegate;
    }
    public final StateDelegate getDelegate() {
        return delegate;
    }
}
