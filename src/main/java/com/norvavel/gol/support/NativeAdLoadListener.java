package com.norvavel.gol.support;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Load listener of a NativeAdManager's ad: stamps the load time and tells the session listener
 * (setResult on load, setProgress with the error code on failure, onStop on a click).
 */
public class NativeAdLoadListener implements NativeAdListener {
    public final NativeAdManager manager;

    public NativeAdLoadListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdManager.setLastLoadTime(manager, System.currentTimeMillis());
        if (NativeAdManager.listenerOf(manager) != null) {
            NativeAdManager.listenerOf(manager).setResult(manager);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (NativeAdManager.listenerOf(manager) != null) {
            NativeAdManager.listenerOf(manager).setProgress(adError.getErrorCode());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (NativeAdManager.listenerOf(manager) != null) {
            NativeAdManager.listenerOf(manager).onStop();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
