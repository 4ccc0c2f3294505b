package com.norvavel.gol.support;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.norvavel.gol.wu9.activitys.AdActivity_91p;

/**
 * Listener of the native ad that AdActivity_91p shows: logs its events, and on a click sets the
 * activity's delay flag so that it closes itself when the user comes back.
 */
public class AdListener3 implements NativeAdListener {
    public final AdActivity_91p activity;

    public AdListener3(AdActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i(AdActivity_91p.getTag(), "onAdClicked");
        activity.shouldDelay = true;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.i(AdActivity_91p.getTag(), "onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.i(AdActivity_91p.getTag(), "onMediaDownloaded");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i(AdActivity_91p.getTag(), "onAdLoaded");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(AdActivity_91p.getTag(), "onError: " + adError.getErrorMessage());
    }
}
