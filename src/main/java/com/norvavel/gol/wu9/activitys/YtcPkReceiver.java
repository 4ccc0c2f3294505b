/*
 * Receives broadcasts but does nothing, because onReceive has an empty body.
 */
package com.norvavel.gol.wu9.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YtcPkReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent)
  {

  }

}
