package com.norvavel.gol.support;

/**
 * One ad that can be loaded ahead and shown later (an interstitial ClientSession or a full-screen
 * NativeAdManager). Its listener hears the load (setResult), a failure (setProgress), the ad
 * opened (onStart), clicked (onStop) and closed (onFinish).
 */
public abstract class AdSession {
    public abstract void setListener(ProgressCallback listener);

    public abstract void setMode(int mode);

    public abstract void show();
}
