// Stand-in for the Facebook Audience Network SDK (not served by any registry): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registerViewForInteraction(adView, iconView, clickableViews);
    }

    // A click on a registered view is reported to the listener, as the real SDK does before it
    // opens the advertiser's page.
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
            registeredViews.add(view);
        }
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }
}
