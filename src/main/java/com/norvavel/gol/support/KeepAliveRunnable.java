/*
 * Each run sends the keep-alive broadcast, flagged so that it also reaches stopped packages. It
 * then reposts itself on KeepAliveManager's handler for 600000 ms later, so a single post starts a
 * repeating cycle.
 */
package com.norvavel.gol.support;

import android.content.Intent;

public final class KeepAliveRunnable implements Runnable {

    @Override
    public void run() {
        Intent i = new Intent("com.dm.action.KEEP_ALIVE");
        i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        KeepAliveManager.getContext().sendBroadcast(i);
        KeepAliveManager.getHandler().postDelayed(this, 1000*60*10);
    }
}
