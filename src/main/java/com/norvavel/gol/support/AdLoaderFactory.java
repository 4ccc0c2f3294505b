package com.norvavel.gol.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the ad layer's sessions: creates interstitial sessions, keeps the loaded ones until
 * they are clicked, and the current session (the last loaded or shown) that the full-screen ad
 * screens show.
 */
public class AdLoaderFactory {
    public static AdLoaderFactory instance;
    public final Context context;
    public final List<AdSession> loaded = new ArrayList<>();
    public AdSession currentSession;

    public AdLoaderFactory(Context context) {
        this.context = context;
    }

    public static synchronized AdLoaderFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoaderFactory(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The session is created and connected at once; its listener hears the load.
     */
    public AdSession createSession(ProgressCallback listener, int mode) {
        ClientSession session = new ClientSession(context, "", "");
        session.setListener(listener);
        session.setMode(mode);
        session.connect();
        return session;
    }

    /**
     * A loaded session joins the loaded ones and becomes the current one.
     */
    public void onLoaded(AdSession session) {
        currentSession = session;
        if (!loaded.contains(session)) {
            loaded.add(session);
        }
    }

    public void onClicked(AdSession session) {
        loaded.remove(session);
    }

    public void setCurrentSession(AdSession session) {
        currentSession = session;
    }

    public AdSession getCurrentSession() {
        return currentSession;
    }
}
