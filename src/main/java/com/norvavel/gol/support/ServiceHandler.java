/*
 * A Handler running on the given looper that reacts only to messages whose what is 10. arg1 1 logs
 * an analytics event, stores 6 under the "fcount" preference and sets the service state to 6. arg1
 * 2 only logs a different event, and every other message is ignored.
 */
package com.norvavel.gol.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ServiceHandler extends Handler {
    public final MeasurementService service;

    public ServiceHandler(MeasurementService measurementService, Looper looper) {
        super(looper);
        this.service = measurementService;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int arg = message.arg1;
        int what = message.what;
        if (what == 10) {
            if (arg == 1) {
                Analytics.logEvent(MeasurementService.getContext(this.service), 2129);
                PrefsHelper.putPref(MeasurementService.getContext(this.service), "fcount", 6);
                this.service.setState(6);
                return;
            }
            if (arg == 2) {
                Analytics.logEvent(MeasurementService.getContext(this.service), 8579);
            }
        }
    }
}
