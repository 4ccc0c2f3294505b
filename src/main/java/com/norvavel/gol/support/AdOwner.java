package com.norvavel.gol.support;

import android.app.Activity;

/**
 * Preloads interstitial sessions for an activity step by step (StepCallback); step is the last
 * step whose session is ready.
 */
public class AdOwner {
    public final Activity activity;
    public int step;

    public AdOwner(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(AdOwner owner) {
        return owner.activity;
    }

    public void preload(int step) {
        AdLoaderFactory.getInstance(activity).createSession(new StepCallback(this, step), step);
    }

    public void setStep(int step) {
        this.step = step;
    }
}
