/*
 * A native-ad listener that records the outcome of loading one ad slot. On success it logs an
 * analytics event, starts the media download and stores the ad in the AdManager's entry map under
 * cacheKey, replacing any earlier entry. On error it logs the error code and message and records a
 * failure event. The click, impression and media callbacks do nothing.
 */
package com.norvavel.gol.support;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.galnelor.keepfit.girl.R;

public class FacebookAdListener implements NativeAdListener {
    public final String adName;
    public final String cacheKey;
    public final AdManager loader;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    public FacebookAdListener(AdManager adManager, String adName, String cacheKey) {
        this.loader = adManager;
        this.adName = adName;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AnalyticsHelper.logActionEvent(AdManager.contextOf(this.loader), "80002", "content_80002", AdManager.contextOf(this.loader).getString(R.string.action_load_fb_success, this.adName));
        Log.d(AdManager.getTag(), "onAdLoaded: Fackbook native success");
        // The cast assumes only native ads report to this listener; any other Ad type would throw
        // ClassCastException.
        NativeAd nativeAd = (NativeAd) ad;
        // Detaches the ad from any view it was bound to before the ad is cached for later display.
        nativeAd.unregisterView();
        nativeAd.downloadMedia();
        if (AdManager.getEntries(this.loader).containsKey(this.cacheKey)) {
            AdManager.getEntries(this.loader).remove(this.cacheKey);
        }
        AdManager.AdEntry adEntry = new AdManager.AdEntry(this.cacheKey, nativeAd);
        adEntry.setTag(this.adName);
        AdManager.getEntries(this.loader).put(this.cacheKey, adEntry);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(AdManager.getTag(), "onError: errorcode" + adError.getErrorCode() + "___message" + adError.getErrorMessage());
        AnalyticsHelper.logActionEvent(AdManager.contextOf(this.loader), "80002", "content_80002", AdManager.contextOf(this.loader).getString(R.string.action_load_fb_fail, this.adName));
    }
}
