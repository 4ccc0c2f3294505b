/*
 * Provider whose get() asks the presenter from inlinePresenterProvider for its state key and
 * returns it; Preconditions.checkNotNull throws when that key is null. create is a static
 * equivalent of the constructor.
 */
package com.norvavel.gol.support;

public final class StringFactory implements Provider {
    public final AdRequestConfig module;
    public final Provider3<ForwardingPresenter> inlinePresenterProvider;

    public StringFactory(AdRequestConfig module, Provider3<ForwardingPresenter> inlinePresenterProvider) {
        this.module = module;
        this.inlinePresenterProvider = inlinePresenterProvider;
    }

    public static StringFactory create(AdRequestConfig module, Provider3<ForwardingPresenter> inlinePresenterProvider) {
        return new StringFactory(module, inlinePresenterProvider);
    }

    @Override
    public final Object get() {
        String bridgeName = inlinePresenterProvider.get().getStateKey();
        Preconditions.checkNotNull(bridgeName, "Cannot return null from a non-@Nullable @Provides method");
        return bridgeName;
    }
}
