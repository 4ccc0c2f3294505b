// Stand-in for the interstitial ad SDK's listener (the Google Mobile Ads AdListener, which the
// code names TaskListener): every callback does nothing unless a subclass overrides it.
package com.norvavel.gol.support;

public abstract class TaskListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
