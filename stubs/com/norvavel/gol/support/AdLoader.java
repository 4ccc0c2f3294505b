// Stand-in for the interstitial ad SDK's ad (the Google Mobile Ads InterstitialAd, which the code
// names AdLoader). No ad network is reached and nothing is shown: loadAd() reports a load on the
// main looper, show() reports the ad opened and then closed.
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private TaskListener listener;
    private boolean loading;
    private boolean loaded;

    public AdLoader(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(TaskListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                }
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
