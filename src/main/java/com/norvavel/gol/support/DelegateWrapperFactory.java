/*
 * Factory whose get() asks the provider for a StateDelegate and wraps it in a new DelegateWrapper
 * on every call.
 */
package com.norvavel.gol.support;

public final class DelegateWrapperFactory implements ObjectFactory {
    public final Provider3<StateDelegate> provider;

    public DelegateWrapperFactory(Provider3<StateDelegate> preProvider) {
        this.provider = preProvider;
    }

    @Override
    public final Object get() {
        return new DelegateWrapper(this.provider.get());
    }
}
