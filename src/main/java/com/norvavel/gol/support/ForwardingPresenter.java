/*
 * Adapts several ad and video callback interfaces onto one EventBus. Open, close,
 * leave-application and video-start callbacks become the matching calls on the bus, and a load
 * callback pushes the current AdsConfig value into it. Error, shown, click, pause, video-info and
 * reward callbacks are accepted and do nothing. dispatchEvent and getStateKey pass straight
 * through to the same bus.
 */
package com.norvavel.gol.support;

public final class ForwardingPresenter
        implements BindTarget, VideoListener, Item2, Receiver, AdStateListener {
    public final AdsConfig analytics;

    public final EventBus presenter;

    public ForwardingPresenter(AdsConfig analytics, EventBus presenter) {
        this.analytics = analytics;
        this.presenter = presenter;
    }

    public final void dispatchEvent(AdEventType eventType) {
        presenter.post(eventType);
    }

    @Override
    public final void onAdClosed() {
        presenter.notifyClosed();
    }

    @Override
    public final void onAdLeftApplication() {
        presenter.notifyLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        presenter.notifyOpened();
    }

    @Override
    public final void onVideoStarted() {
        presenter.setVideoStarted(true);
    }

    @Override
    public final void onAdLoaded(AdSlot ad) {
        // The loaded AdSlot is not read. Only the config value taken from analytics at this moment
        // is handed to the bus.
        presenter.setConfig(analytics.getValue());
    }

    public final String getStateKey() {
        return presenter.getStateKey();
    }

    @Override
    public final void onVideoInfo(Dependency videoSkipInfo) {
        // Do nothing
    }

    @Override
    public final void onAdError(AdErrorInfo errorCode, String errorMessage, String requestId) {
        // Do nothing
    }

    @Override
    public final void onAdShown() {
        // Do nothing
    }

    @Override
    public final void onAdClicked() {
        // Do nothing
    }

    @Override
    public final void onVideoPaused() {
        // Do nothing
    }

    @Override
    public final void onRewardedVideoCompleted() {
        // Do nothing
    }
}
