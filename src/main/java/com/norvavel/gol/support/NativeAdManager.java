/*
 * Manages one native ad for a placement. loadAd replaces any previous NativeAd with a new one,
 * attaches a NativeAdLoadListener bound to this manager, logs an analytics event and starts
 * loading. show registers this session with AdLoaderFactory before launching YtcRealActivity.
 * refresh ends the current round: it notifies the listener, zeroes count, marks the manager closed
 * and loads again, while setListener reopens it. The static helpers read and write fields from
 * outside an instance.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.NativeAd;
import com.norvavel.gol.wu9.activitys.YtcRealActivity;

import java.util.concurrent.TimeUnit;

public class NativeAdManager extends AdSession {
    public final Context context;
    public int count;
    public boolean closed = false;
    public NativeAd nativeAd;
    public String placementId;
    public ProgressCallback listener;
    public String adTitle;
    public long lastLoadTime;

    public NativeAdManager(Context context, String placementId, String adTitle) {
        this.context = context;
        this.placementId = placementId;
        this.adTitle = adTitle;
    }

    public static Context contextOf(NativeAdManager manager) {
        return manager.context;
    }

    public static ProgressCallback listenerOf(NativeAdManager manager) {
        return manager.listener;
    }

    public static boolean isClosed(NativeAdManager manager) {
        return manager.closed;
    }

    public static int countOf(NativeAdManager manager) {
        return manager.count;
    }

    public static long setLastLoadTime(NativeAdManager manager, long time) {
        manager.lastLoadTime = time;
        return time;
    }

    @Override
    public void setListener(ProgressCallback listener) {
        closed = false;
        this.listener = listener;
    }

    @Override
    public void setMode(int count) {
        this.count = count;
    }

    @Override
    public void show() {
        AdLoaderFactory.getInstance(this.context).setCurrentSession(this);

        Intent intent = new Intent(this.context, YtcRealActivity.class);
        // NEW_TASK is required to start an activity from a non-activity Context. CLEAR_TOP removes
        // any activities above an existing instance of YtcRealActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.context.startActivity(intent);
    }

    public void refresh() {
        if (listener != null) {
            listener.onFinish();
        }
        count = 0;
        // closed becomes true here and goes back to false only in setListener.
        closed = true;
        loadAd();
    }

    public int getCount() {
        return count;
    }

    public boolean isFresh() {
        // Fresh means loaded less than 50 minutes ago. While lastLoadTime is still 0, the
        // difference is the whole current epoch time, so an unstamped manager is never fresh.
        Long now = System.currentTimeMillis() - lastLoadTime;
        if (now < TimeUnit.MINUTES.toMillis(50)) {
            return true;
        } else {
            return false;
        }
    }

    public void loadAd() {
        // The previous ad is destroyed before the field is overwritten with the new one.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdLoadListener(this));
        Analytics.logEvent(context, 9130);
        nativeAd.loadAd();
    }
}
