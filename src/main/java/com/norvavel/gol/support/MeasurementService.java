package com.norvavel.gol.support;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

/**
 * Background service of the ad layer: each start hands the intent's "what" and "arg1" extras to
 * its ServiceHandler, which moves the service to its next state.
 */
public class MeasurementService extends Service {
    public ServiceHandler handler;
    public int state;

    public static Context getContext(MeasurementService service) {
        return service;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ServiceHandler(this, Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handler.obtainMessage(intent.getIntExtra("what", 0), intent.getIntExtra("arg1", 0), 0)
                    .sendToTarget();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
