package com.norvavel.gol.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Loads an interstitial session for a mode and shows it as soon as it is ready
 * (ModeChangeListener). A load that is not ready within the timeout (message 10) is given up.
 */
public class SessionController implements Handler.Callback {
    public static final long TIMEOUT_MS = 30000;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public AdSession session;
    public boolean timedOut;

    public SessionController(Context context) {
        this.context = context;
    }

    public static void setSession(SessionController controller, AdSession session) {
        controller.session = session;
    }

    public static Context getContext(SessionController controller) {
        return controller.context;
    }

    public static Handler getHandler(SessionController controller) {
        return controller.handler;
    }

    public void load(int mode) {
        timedOut = false;
        handler.removeMessages(10);
        handler.sendEmptyMessageDelayed(10, TIMEOUT_MS);
        AdLoaderFactory.getInstance(context).createSession(new ModeChangeListener(this, mode), mode);
    }

    public void onSessionReady(int mode) {
        if (timedOut) {
            return;
        }
        session.setMode(mode);
        session.show();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 10) {
            timedOut = true;
            return true;
        }
        return false;
    }
}
