/*
 * An unbound service that logs an error-level line on each start command and otherwise uses the
 * default Service start behaviour.
 */
package com.norvavel.gol.wu9.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class LoadingDataFemService_91p extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TAG", "onStartCommand: i'm your fuqin");
        return super.onStartCommand(intent, flags, startId);
    }
}
