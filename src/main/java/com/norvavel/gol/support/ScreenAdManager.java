package com.norvavel.gol.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Keeps one interstitial session loaded for the ad screens (ServiceCallback): message 2 is the
 * load timeout, message 3 a retry after a failure.
 */
public class ScreenAdManager implements Handler.Callback {
    public static final long TIMEOUT_MS = 30000;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public boolean loading;

    public ScreenAdManager(Context context) {
        this.context = context;
    }

    public static Context getContext(ScreenAdManager manager) {
        return manager.context;
    }

    public static Handler getHandler(ScreenAdManager manager) {
        return manager.handler;
    }

    public static Message obtainMessage(ScreenAdManager manager, int what) {
        return manager.handler.obtainMessage(what);
    }

    /**
     * A result came in: a retry still pending is dropped.
     */
    public static void afterResult(ScreenAdManager manager) {
        manager.handler.removeMessages(3);
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        handler.sendEmptyMessageDelayed(2, TIMEOUT_MS);
        AdLoaderFactory.getInstance(context).createSession(new ServiceCallback(this), 0);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2) {
            loading = false;
            return true;
        }
        if (message.what == 3) {
            load();
            return true;
        }
        return false;
    }
}
