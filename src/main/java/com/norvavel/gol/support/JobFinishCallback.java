package com.norvavel.gol.support;

import android.app.job.JobParameters;
import android.os.Handler;
import android.os.Message;

import com.norvavel.gol.wu9.activitys.YtcJobSchedulerService;

/**
 * Work of YtcJobSchedulerService (message 1, with the job's parameters): keeps the keep-alive
 * broadcast running, then finishes the job without asking for a reschedule.
 */
public class JobFinishCallback implements Handler.Callback {
    public final YtcJobSchedulerService service;

    public JobFinishCallback(YtcJobSchedulerService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        KeepAliveManager.start(service);
        service.jobFinished((JobParameters) message.obj, false);
        return true;
    }
}
