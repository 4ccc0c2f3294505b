/*
 * Handles one AdMob load for an AdManager, identified by a title and an ad id. On close it
 * forwards to the manager's listener when one is set. On load it logs an analytics event and
 * stores a new AdManager.AdEntry tagged with the title under the ad id, replacing any entry
 * already there. On failure it logs the error code and an analytics event.
 */
package com.norvavel.gol.support;

import android.util.Log;

import com.galnelor.keepfit.girl.R;

public class AdmobListener extends TaskListener {
    public final AdManager owner;
    public final String title;
    public final String adId;
    public final AdLoader adCallback;

    public AdmobListener(AdManager owner, String title, String adId, AdLoader callback) {
        this.owner = owner;
        this.title = title;
        this.adId = adId;
        this.adCallback = callback;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.d(AdManager.getTag(), "onAdClosed: Admob close");
        if (AdManager.listenerOf(this.owner) != null) {
            AdManager.listenerOf(this.owner).onAdDismissed();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d(AdManager.getTag(), "onAdLoaded: admob success");
        // The event text is the localized action_load_admob_success string formatted with this
        // load's title.
        AnalyticsHelper.logActionEvent(AdManager.contextOf(this.owner), "80003", "content_80003", AdManager.contextOf(this.owner).getString(R.string.action_load_admob_success, this.title));
        if (AdManager.getEntries(this.owner).containsKey(this.adId)) {
            AdManager.getEntries(this.owner).remove(this.adId);
        }
        // Each successful load stores a fresh entry, so the map holds only the latest loader for
        // this ad id.
        AdManager.AdEntry adEntry = new AdManager.AdEntry(this.adId, this.adCallback);
        adEntry.setTag(this.title);
        AdManager.getEntries(this.owner).put(this.adId, adEntry);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d(AdManager.getTag(), "onAdFailedToLoad: Admob " + i);
        super.onAdFailedToLoad(i);
        AnalyticsHelper.logActionEvent(AdManager.contextOf(this.owner), "80003", "content_80003", AdManager.contextOf(this.owner).getString(R.string.action_load_admob_fail, this.title));
    }
}
