/*
 * Wraps one interstitial ad. Readiness comes from the policy. show notifies the loader and the
 * settings holder, then marks the presenter as shown. shouldShowInterstitial gates display: it
 * refuses when a preference flag enables the foreground check and the app is in the background,
 * optionally reporting an analytics event. Otherwise it allows only one show per presenter.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class InterstitialAdPresenter extends BaseAd {

    public final Context context;
    public final AdLoader loader;
    public final AdSettingsHolder adSettings;
    public final AdPolicy policy;
    public final EventTracker analytics;
    /**
     * Set only by show and never reset here, so after one show shouldShowInterstitial returns
     * false.
     */
    public boolean shown = false;

    public InterstitialAdPresenter(
            Context context,
            Config config,
            AdLoader loader,
            AdSettingsHolder adSettings,
            AdPolicy policy,
            EventTracker analytics
    ) {
        this.context = context;
        // source is inherited from BaseAd and is what getSource returns.
        this.source = config;
        this.loader = loader;
        this.adSettings = adSettings;
        this.policy = policy;
        this.analytics = analytics;
    }

    public final void show(boolean isManual) {
        loader.onShow();
        // The isManual flag and the context go to the settings holder; the loader's onShow takes
        // no arguments.
        adSettings.onStateChanged(isManual, context);
        shown = true;
    }

    public final boolean isReady() {
        return policy.isAvailable();
    }

    public final Config getSource() {
        return source;
    }

    public final boolean shouldShowInterstitial() {
        // The foreground check runs only when this flag is on; with it off, the shown flag alone
        // decides.
        if (PreferenceReader.getInstance().getValue(Flags.foregroundCheckEnabled)) {
            Tracker.init();
            if (AppState.isInBackground(context)) {
                Log2.log("It is not recommended to show an interstitial when app is not in foreground.");
                if (PreferenceReader.getInstance().getValue(Flags.backgroundShowReportEnabled)) {
                    // Reporting has its own flag. With it off, the refusal is still logged and
                    // returns false, just without the analytics event.
                    analytics.track(AdEventLog.Event.Type.INTERSTITIAL_NOT_IN_FOREGROUND);
                }

                return false;
            }
        }
        return !shown;
    }
}
