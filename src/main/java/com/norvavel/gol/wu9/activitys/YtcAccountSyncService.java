/*
 * Keeps one SyncAdapter for the whole process, created under LOCK the first time a service
 * instance is created, and gives its binder to the system sync framework through onBind. Each sync
 * run does no data transfer; it only tells observers of YtcAccountProvider's data URI that the
 * data changed.
 */
package com.norvavel.gol.wu9.activitys;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

public class YtcAccountSyncService extends Service {
  /**
   * Static, so it is shared across service instances; onBind uses it after onCreate has set it,
   * which the Service lifecycle guarantees.
   */
  public static SyncAdapter SYNC_ADAPTER = null;
  /**
   * 同步标识，保证同步线程同步进入
   */
  public static final Object LOCK = new Object();

  @Override public void onCreate() {
    synchronized (LOCK) {
      // The null check inside the lock stops two callers from each creating an adapter.
      if (SYNC_ADAPTER == null) {
        SYNC_ADAPTER = new SyncAdapter(getApplicationContext(), true);
      }
    }
  }

  @Override public IBinder onBind(Intent intent) {
    return SYNC_ADAPTER.getSyncAdapterBinder();
  }

  /**
   * An inner class, so each adapter holds a reference to the service instance that created it.
   */
  class SyncAdapter extends AbstractThreadedSyncAdapter {
    public SyncAdapter(Context context, boolean autoInitialize) {
      super(context, autoInitialize);
    }

    @Override public void onPerformSync(Account account, Bundle extras, String authority,
        ContentProviderClient provider, SyncResult syncResult) {
      Context mContext = getContext();
      ContentResolver mResolver = mContext.getContentResolver();
      Uri mDataItemUri = YtcAccountProvider.getDataUri(getContext());
      // The observer is null and syncToNetwork is false, so this notification does not ask for
      // another sync.
      mResolver.notifyChange(mDataItemUri, null, false);
    }
  }
}
