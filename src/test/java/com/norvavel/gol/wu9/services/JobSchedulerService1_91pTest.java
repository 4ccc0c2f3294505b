package com.norvavel.gol.wu9.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerService1_91pTest {

    @Test
    public void startedJobKeepsTheReminderServiceRunningAndFinishes() {
        JobSchedulerService1_91p service = Robolectric.buildService(JobSchedulerService1_91p.class).create().get();

        assertTrue(service.onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RemindFemService_91p.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
