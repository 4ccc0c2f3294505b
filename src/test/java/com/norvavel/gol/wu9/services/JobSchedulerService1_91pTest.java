/*
 * Checks under Robolectric that opening JSMainActivity schedules a job served by
 * JobSchedulerService1_91p, and that starting that job restarts RemindFemService_91p and marks the
 * job finished.
 */
package com.norvavel.gol.wu9.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norvavel.gol.JSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerService1_91pTest {

    @Test
    public void mainScreenSchedulesTheJobThatRestartsTheReminderService() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(JSMainActivity.class).setup();
        // Only the first pending job is checked, so it must be the one that activity setup
        // schedules.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(JobSchedulerService1_91p.class.getName(), job.getService().getClassName());
        // Drops the services started during setup, so the next started-service query sees only
        // what the job starts.
        shadowOf(app).clearStartedServices();

        JobSchedulerService1_91p service = Robolectric.buildService(JobSchedulerService1_91p.class).create().get();
        // A null JobParameters is passed, and true tells the scheduler that the work goes on after
        // this call returns.
        assertTrue(service.onStartJob(null));
        // Runs anything the service posted to the main looper before the restart and the
        // completion are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(RemindFemService_91p.class.getName(), restarted.getComponent().getClassName());
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
