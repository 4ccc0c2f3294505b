/*
 * Exercises the account, sync, job, receiver and loading components that run without a screen. It
 * queries the account provider, binds the authenticator and sync services and runs one sync. It
 * also starts a job, checks that three receivers are declared, and checks that the loading service
 * asks to be restarted.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.norvavel.gol.wu9.services.LoadingDataFemService_91p;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void accountProviderAuthenticatorAndSyncAnswerTheHost() {
        Uri dataUri = YtcAccountProvider.getDataUri(app);
        ContentResolver resolver = app.getContentResolver();
        // The provider answers with an empty type and no cursor; the test asserts those exact
        // values.
        assertEquals("", resolver.getType(dataUri));
        assertNull(resolver.query(dataUri, null, null, null, null));

        // Both services must return a binder, since an authenticator or sync service is reached
        // through onBind.
        assertNotNull(Robolectric.buildService(YtcAuthenticationService.class).create().get().onBind(new Intent()));
        YtcAccountSyncService sync = Robolectric.buildService(YtcAccountSyncService.class).create().get();
        assertNotNull(sync.onBind(new Intent()));
        // A sync with a null account and provider client is expected at least to notify observers
        // of the data URI.
        YtcAccountSyncService.SYNC_ADAPTER.onPerformSync(null, new Bundle(),
                YtcAccountProvider.getProviderAuthority(app), null, new SyncResult());
        assertTrue(shadowOf(resolver).getNotifiedUris().get(0).uri.equals(dataUri));
    }

    @Test
    public void jobServiceFinishesTheStartedJobAndKeepsTheAppAlive() {
        YtcJobSchedulerService service = Robolectric.buildService(YtcJobSchedulerService.class).create().get();
        // Returning true tells the scheduler the job is still running; the finish comes later, so
        // the looper is idled before it is checked.
        assertTrue(service.onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).getIsJobFinished());
        // The first broadcast the app sends is expected to carry the keep-alive action.
        assertEquals("com.dm.action.KEEP_ALIVE", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void receiversAreDeclaredAndLoadingServiceStaysStarted() throws Exception {
        for (Class<?> receiver : new Class<?>[]{YtcNtReceiver.class, YtcPkReceiver.class, YtcScReceiver.class}) {
            // getReceiverInfo throws NameNotFoundException for a component that is not declared,
            // and the throws clause lets that fail the test.
            assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, receiver), 0));
        }
        // A screen-on broadcast must be handled without throwing.
        new YtcScReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        LoadingDataFemService_91p service = Robolectric.buildService(LoadingDataFemService_91p.class).create().get();
        // START_STICKY asks the system to recreate the service after it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
    }
}
