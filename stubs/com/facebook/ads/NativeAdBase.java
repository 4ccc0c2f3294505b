// Stand-in for the Facebook Audience Network SDK (not served by any registry): only the members the app calls.
// No ad network is reached: loadAd() reports a load on the main looper with no ad content.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the Audience Network native ad: loadAd() posts onAdLoaded to the main looper with no
 * network request, and destroy() clears the click listeners and the ad listener.
 */
public abstract class NativeAdBase implements Ad {
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) {
                view.setTag(tag);
            }
        }
    }

    protected final Context context;
    protected final String placementId;
    protected NativeAdListener listener;
    protected final List<View> registeredViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public void downloadMedia() {
        if (listener != null) {
            listener.onMediaDownloaded(this);
        }
    }

    /**
     * These getters give no ad text, unlike the SDK, which answers from the loaded ad.
     */
    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }
}
