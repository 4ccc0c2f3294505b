package com.norvavel.gol.support;

/**
 * Listener of the interstitial session AdManager loads: a loaded session becomes the manager's.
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
    }

    @Override
    public void setProgress(int progress) {
    }
}
