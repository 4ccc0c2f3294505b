/*
 * TimerTask that, each time its Timer runs it, calls SchedulerHelper.refresh with the Context
 * captured at construction.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.TimerTask;

public final class RefreshTask2 extends TimerTask {

    public final Context context;

    public RefreshTask2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SchedulerHelper.refresh(this.context);
    }
}
