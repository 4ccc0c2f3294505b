package com.norvavel.gol;

import android.app.Application;

/**
 * The application. Keeps the running instance for code that has no Context of its own, and the
 * flag that tells the main screen the user is coming back from another screen.
 */
public class JSApp extends Application {

    private static JSApp app;
    private static boolean ready;

    public static JSApp getApp() {
        return app;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean value) {
        ready = value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
