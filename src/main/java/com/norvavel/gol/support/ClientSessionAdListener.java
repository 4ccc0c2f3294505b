/*
 * Ad event listener bound to one client session. Each event logs an analytics code and is relayed
 * to the session's listener when one is set. Closing an ad notifies the listener first. Unless the
 * client is already loading or loaded, it then sets the session's connected flag and requests
 * another ad. That flag then decides whether later load results and load failures still reach the
 * listener.
 */
package com.norvavel.gol.support;

import android.text.TextUtils;

import com.galnelor.keepfit.girl.ytc.pro.nat.YtcTools;

public class ClientSessionAdListener extends TaskListener {
    public final ClientSession session;

    public ClientSessionAdListener(ClientSession clientSession) {
        this.session = clientSession;
    }

    @Override
    public void onAdClosed() {
        // The listener's onFinish runs before any reload is considered, so it is called on every
        // close.
        RemoteConfig.rollSample(ClientSession.getContext(session), 0);
        if (ClientSession.getListener(session) != null) {
            ClientSession.getListener(session).onFinish();
        }
        // No second request is made while a load is in flight or an ad is already waiting.
        if (ClientSession.getClient(session).isLoading() || ClientSession.getClient(session).isLoaded()) {
            return;
        }
        // Load the next ad once the current one has been closed
        ClientSession.setConnected(session, true);
        Analytics.logEvent(ClientSession.getContext(session), 3020);
        ClientSession.getClient(session).loadAd(new AdRequest.AdConfigBuilder().build());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        YtcTools.runTeam(ClientSession.getContext(session), "rewqfvwee");
        String e = TokenStore.getStoredToken(ClientSession.getContext(session));
        // Four event codes come from two tests: whether the session's retry count equals 1, and
        // whether the stored token equals the fixed value. onAdClicked uses the same scheme with
        // its own codes.
        if (ClientSession.getRetries(session) == 1) {
            if (TextUtils.equals(e, "fBu")) {
                Analytics.logEvent(ClientSession.getContext(session), 3115);
            } else {
                Analytics.logEvent(ClientSession.getContext(session), 9367);
            }
        } else if (TextUtils.equals(e, "fBu")) {
            Analytics.logEvent(ClientSession.getContext(session), 869);
        } else {
            Analytics.logEvent(ClientSession.getContext(session), 2568);
        }
        if (ClientSession.getListener(session) != null) {
            ClientSession.getListener(session).onStart();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Analytics.logEvent(ClientSession.getContext(session), 7786);
        // The load time is stored and the shared loader is told before the listener is considered.
        ClientSession.setLastActiveTime(session, System.currentTimeMillis());
        AdLoaderFactory.getInstance(ClientSession.getContext(session)).onLoaded(session);
        // onAdClosed sets the connected flag before its reload. An ad from that automatic reload
        // therefore does not reach the listener as setResult.
        if (ClientSession.getListener(session) != null && !ClientSession.isConnected(session)) {
            ClientSession.getListener(session).setResult(session);
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        String e = TokenStore.getStoredToken(ClientSession.getContext(session));
        if (ClientSession.getRetries(session) == 1) {
            if (TextUtils.equals(e, "fBu")) {
                Analytics.logEvent(ClientSession.getContext(session), 9313);
            } else {
                Analytics.logEvent(ClientSession.getContext(session), 8037);
            }
        } else if (TextUtils.equals(e, "fBu")) {
            Analytics.logEvent(ClientSession.getContext(session), 534);
        } else {
            Analytics.logEvent(ClientSession.getContext(session), 6446);
        }
        // After the click is logged, the shared loader is told, and the listener receives onStop
        // rather than a click-specific call.
        AdLoaderFactory.getInstance(ClientSession.getContext(session)).onClicked(session);
        if (ClientSession.getListener(session) != null) {
            ClientSession.getListener(session).onStop();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Analytics.logEvent(ClientSession.getContext(session), 6494);
        // The error code reaches the listener's setProgress only while the connected flag is
        // false. Failures of the reload started in onAdClosed are therefore logged but not
        // forwarded.
        if (ClientSession.getListener(session) == null || ClientSession.isConnected(session)) {
            return;
        }
        ClientSession.getListener(session).setProgress(i);
    }
}
