/*
 * Handles only messages whose what is 2 and returns false for any other, so the handler can deal
 * with them elsewhere; the job's parameters arrive in obj.
 */
package com.norvavel.gol.support;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norvavel.gol.wu9.services.JobSchedulerService1_91p;
import com.norvavel.gol.wu9.services.RemindFemService_91p;

/**
 * Work of JobSchedulerService1_91p (message 2): keeps the reminder service running, then ends the
 * job.
 */
public class JobHandlerCallback implements Handler.Callback {
    public final JobSchedulerService1_91p service;

    public JobHandlerCallback(JobSchedulerService1_91p service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2) {
            return false;
        }
        service.startService(new Intent(service, RemindFemService_91p.class));
        // Passing false tells the scheduler the job needs no reschedule; the service start request
        // is issued before the job is ended.
        service.jobFinished((JobParameters) msg.obj, false);
        return true;
    }
}
