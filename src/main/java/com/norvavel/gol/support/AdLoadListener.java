package com.norvavel.gol.support;

/**
 * Listener of one interstitial the InterstitialAdQueue preloads: a loaded ad joins the queue and
 * the queue keeps filling; a failed load moves on to the next key.
 */
public class AdLoadListener extends TaskListener {
    public final InterstitialAdQueue queue;
    public final String key;
    public final AdLoader loader;

    public AdLoadListener(InterstitialAdQueue queue, String key, AdLoader loader) {
        this.queue = queue;
        this.key = key;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        if (InterstitialAdQueue.canLoadMore(queue)) {
            InterstitialAdQueue.queueOf(queue).add(new AdManager.AdEntry(key, loader));
        }
        if (InterstitialAdQueue.canLoadMore(queue)) {
            InterstitialAdQueue.loadFor(queue, InterstitialAdQueue.nextKeyOf(queue));
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        InterstitialAdQueue.loadFor(queue, InterstitialAdQueue.nextKeyOf(queue));
    }
}
