/*
 * Builds a new ForwardingPresenter on every get from the AdsConfig and EventHub that its two
 * providers return at that moment. The static create only wraps the constructor.
 */
package com.norvavel.gol.support;

public final class ForwardingPresenterFactory implements ValueFactory {
    public final Provider3<AdsConfig> adsConfigProvider;
    public final Provider3<EventHub> eventHubProvider;
    public ForwardingPresenterFactory(Provider3<AdsConfig> adsConfigProvider, Provider3<EventHub> eventHubProvider) {
        this.adsConfigProvider = adsConfigProvider;
        this.eventHubProvider = eventHubProvider;
    }

    @Override
    public final Object get() {
        return new ForwardingPresenter(this.adsConfigProvider.get(), eventHubProvider.get());
    }

    public static ForwardingPresenterFactory create(Provider3<AdsConfig> adsConfigProvider, Provider3<EventHub> eventHubProvider) {
        return new ForwardingPresenterFactory(adsConfigProvider, eventHubProvider);
    }
}
