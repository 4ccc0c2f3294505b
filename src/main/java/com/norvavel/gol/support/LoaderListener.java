package com.norvavel.gol.support;

/**
 * Listener of the interstitial session AdManager loads: a loaded session becomes the manager's,
 * and a closed one is reported to the manager's listener as dismissed.
 */
public class LoaderListener implements ProgressCallback {
    public final AdManager manager;

    public LoaderListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void setResult(AdSession session) {
        AdManager.setAdRequest(manager, session);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onFinish() {
        if (AdManager.listenerOf(manager) != null) {
            AdManager.listenerOf(manager).onAdDismissed();
        }
    }

    @Override
    public void setProgress(int progress) {
    }
}
