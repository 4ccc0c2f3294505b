/*
 * Progress callback for one numbered step of an AdOwner. setResult stores 2 under "mCachedFb",
 * passes the session to the AdLoaderFactory instance, logs a step-specific event and then sets the
 * owner's step. setProgress only logs a step-specific event. A step outside 1–6 logs nothing but
 * still reaches the loader and the owner. onStart, onStop and onFinish do nothing.
 */
package com.norvavel.gol.support;

public class StepCallback implements ProgressCallback {
    public final AdOwner owner;
    public final int step;

    public StepCallback(AdOwner adOwner, int step) {
        this.owner = adOwner;
        this.step = step;
    }

    @Override
    public void setResult(AdSession session) {
        PrefsHelper.putPref(AdOwner.getActivity(owner), "mCachedFb", 2);
        AdLoaderFactory.getInstance(AdOwner.getActivity(owner)).onLoaded(session);
        // Each step number has its own event id, and the ids differ from those setProgress uses
        // for the same step.
        if (step == 1) {
            Analytics.logEvent(AdOwner.getActivity(owner), 7812);
        } else if (this.step == 2) {
            Analytics.logEvent(AdOwner.getActivity(owner), 5227);
        } else if (this.step == 3) {
            Analytics.logEvent(AdOwner.getActivity(owner), 6839);
        } else if (this.step == 4) {
            Analytics.logEvent(AdOwner.getActivity(owner), 5592);
        } else if (this.step == 5) {
            Analytics.logEvent(AdOwner.getActivity(owner), 8403);
        } else if (this.step == 6) {
            Analytics.logEvent(AdOwner.getActivity(owner), 7930);
        }
        // Runs last, so the owner gets the step only after the session has reached the loader.
        this.owner.setStep(this.step);
    }

    @Override
    public void setProgress(int progress) {
        // The progress value is not read; only the step chooses the event.
        if (step == 1) {
            Analytics.logEvent(AdOwner.getActivity(owner), 489);
        } else if (this.step == 2) {
            Analytics.logEvent(AdOwner.getActivity(owner), 1547);
        } else if (this.step == 3) {
            Analytics.logEvent(AdOwner.getActivity(owner), 7326);
        } else if (this.step == 4) {
            Analytics.logEvent(AdOwner.getActivity(owner), 2638);
        } else if (this.step == 5) {
            Analytics.logEvent(AdOwner.getActivity(owner), 9711);
        } else if (this.step == 6) {
            Analytics.logEvent(AdOwner.getActivity(owner), 5245);
        }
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
}
