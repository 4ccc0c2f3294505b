package com.norvavel.gol.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the KeepAliveRunnable once per process, on the main thread, with the app context.
 */
public final class KeepAliveManager {
    private static Context context;
    private static Handler handler;

    public static synchronized void start(Context from) {
        if (handler != null) {
            return;
        }
        context = from.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        handler.post(new KeepAliveRunnable());
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
