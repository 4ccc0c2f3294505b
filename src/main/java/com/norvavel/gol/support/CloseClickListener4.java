package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.JSApp;

/**
 * Close icon of a rendered native ad: destroys the entry's views and tells the manager's listener
 * that the ad is closed (onNativeLoaded).
 */
public class CloseClickListener4 implements View.OnClickListener {
    public final AdManager.AdEntry entry;

    public CloseClickListener4(AdManager.AdEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        entry.destroy();
        AdManager.NativeAdCallback callback = AdManager.getInstance(JSApp.getApp()).getListener();
        if (callback != null && entry.getNativeAd() != null) {
            callback.onNativeLoaded(entry.getNativeAd());
        }
    }
}
