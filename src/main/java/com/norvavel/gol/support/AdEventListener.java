/*
 * Forwards ad lifecycle callbacks for one slot to an AdEventHandler. Each call passes the slot,
 * its config, and the URL list from that config that matches the event. onReady and onRequested
 * are synchronized and keep per-instance flags, so request URLs are tracked at most once and the
 * first ready event is handled differently from later ones. The impression, open and leave-app
 * callbacks do nothing.
 */
package com.norvavel.gol.support;

import java.util.ArrayList;
import java.util.List;

public final class AdEventListener implements BindTarget, VideoListener, BannerListener, AdStateListener {

    /**
     * Becomes true after the first onReady; every later onReady call takes the repeated-ready
     * branch.
     */
    public boolean initialized;
    public final AdSlot adSlot;
    public final ItemModel adConfig;
    public final AdEventHandler adHandler;

    /**
     * Guards onRequested so that request URLs are tracked at most once per listener.
     */
    public boolean requested;

    public AdEventListener(AdSlot adSlot, ItemModel adConfig, AdEventHandler adHandler) {
        this.adSlot = adSlot;
        this.adConfig = adConfig;
        this.adHandler = adHandler;
    }

    @Override
    public void onShowFailed(EventType eventType, String message, String joinedMessage) {
        // Neither message string is passed on; only the event type goes along with the failed
        // URLs.
        adHandler.trackUrlsForEvent(adSlot, adConfig, adConfig.failedUrls, eventType);
    }

    @Override
    public synchronized void onRequested() {
        if (!requested) {
            adHandler.trackUrls(adSlot, adConfig, adConfig.requestUrls);
            requested = true;
        }
    }

    @Override
    public void onClosed() {
        adHandler.trackUrls(adSlot, adConfig, adConfig.closeUrls);
    }

    @Override
    public void onImpression() {

    }

    @Override
    public synchronized void onReady() {
        if (initialized) {
            // A repeated ready event sends the request and ready URLs together in one call with
            // the flag set to true. For example, two request URLs plus one ready URL make a
            // three-element list.
            List list = new ArrayList<>(adConfig.requestUrls);
            list.addAll(adConfig.readyUrls);
            adHandler.trackUrlsWithFlag(adSlot, adConfig, true, list);
        } else {
            // The first ready event tracks the first-ready URLs and then the regular ready URLs,
            // as two separate calls.
            adHandler.trackUrls(adSlot, adConfig, adConfig.firstReadyUrls);
            adHandler.trackUrls(adSlot, adConfig, adConfig.readyUrls);
        }
        // This is set after both branches, so the first call always takes the else branch.
        initialized = true;
    }

    @Override
    public void onClicked() {
        adHandler.trackUrls(adSlot, adConfig, adConfig.clickUrls);
    }

    @Override
    public void onRewardedVideoCompleted() {
        adHandler.trackUrls(adSlot, adConfig, adConfig.rewardUrls);
    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onLeftApp() {

    }
}
