/*
 * Holds the state of one ad placement. connect creates an AdLoader for the ad unit id in channel,
 * attaches a ClientSessionAdListener bound to this session and starts a load. show displays the ad
 * once the loader reports it has loaded. The static accessors and setters let that listener read
 * the context, callback, loader and retry count, and update connected and lastActiveTime. connect
 * has to run before show, because show does nothing while client is null.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class ClientSession extends AdSession {
    public String token;
    public long lastActiveTime;
    public final Context context;
    public String channel;
    public AdLoader client;
    public ProgressCallback listener;
    public boolean connected = false;
    public int retries;

    /**
     * key becomes the ad unit id at connect; seriesId is kept as the token used at show.
     */
    public ClientSession(Context context, String key, String seriesId) {
        this.context = context;
        this.channel = key;
        this.token = seriesId;
    }

    public static Context getContext(ClientSession session) {
        return session.context;
    }

    public static ProgressCallback getListener(ClientSession session) {
        return session.listener;
    }

    public static AdLoader getClient(ClientSession session) {
        return session.client;
    }

    public static boolean isConnected(ClientSession session) {
        return session.connected;
    }

    public static int getRetries(ClientSession session) {
        return session.retries;
    }

    public static boolean setConnected(ClientSession session, boolean connected) {
        session.connected = connected;
        // Returns the value just stored, so a caller can assign and test in one expression.
        return connected;
    }

    // True when the session was active within the last 30 minutes.
    public boolean isRecentlyActive() {
        // Example: with lastActiveTime ten minutes ago the difference is 600000 ms, which is below
        // 1800000, so the result is true; an unset lastActiveTime of 0 gives false.
        return System.currentTimeMillis() - lastActiveTime < TimeUnit.MINUTES.toMillis(30L);
    }

    public void connect() {
        // Each connect replaces client, so this session no longer holds a loader from an earlier
        // connect.
        client = new AdLoader(context);

        client.setAdUnitId(channel);
        client.setAdListener(new ClientSessionAdListener(this));

        // Reset before loading, so a reconnect does not report the previous load as still
        // connected.
        connected = false;

        Analytics.logEvent(context, 3020);

        client.loadAd(new AdRequest.AdConfigBuilder().build());
    }

    public static long setLastActiveTime(ClientSession session, long lastActiveTime) {
        session.lastActiveTime = lastActiveTime;
        return lastActiveTime;
    }

    @Override
    public void setListener(ProgressCallback clientCallback) {
        this.listener = clientCallback;
    }

    /**
     * The mode value is stored as the retry count that getRetries hands out.
     */
    @Override
    public void setMode(int retries) {
        this.retries = retries;
    }

    @Override
    public void show() {
        // Shows the ad only when it has loaded; any Exception is swallowed so show reports
        // no error.
        try {
            if (client != null) {
                if (client.isLoaded()) {
                    // The config named by token is selected just before the ad is shown, and only
                    // for a loaded ad.
                    RemoteConfig.selectConfig(this.context, this.token);
                    client.show();
                }
            }
        } catch (Exception e) {
        }
    }
}
