package com.norvavel.gol.support;

import com.norvavel.gol.JSApp;

/**
 * Listener of an interstitial entry while it is shown: tells the caller's listener, and on close
 * resets the entry and tells the manager's listener that the ad is dismissed.
 */
public class InterstitialShowListener extends TaskListener {
    public final AdManager.AdEntry entry;
    public final AdManager.AdListener2 listener;

    public InterstitialShowListener(AdManager.AdEntry entry, AdManager.AdListener2 listener) {
        this.entry = entry;
        this.listener = listener;
    }

    @Override
    public void onAdOpened() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdClosed() {
        entry.destroy();
        AdManager.NativeAdCallback callback = AdManager.getInstance(JSApp.getApp()).getListener();
        if (callback != null) {
            callback.onAdDismissed();
        }
    }
}
