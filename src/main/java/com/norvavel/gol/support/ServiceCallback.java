/*
 * Progress callback for a screen ad manager. setProgress and setResult both clear the manager's
 * loading flag, log an analytics code and drop any pending message 2. setProgress also schedules
 * message 3 after a delay read from preferences, while setResult passes the session to the loader
 * factory and then runs the manager's follow-up step.
 */
package com.norvavel.gol.support;

import java.util.concurrent.TimeUnit;

public class ServiceCallback implements ProgressCallback {
    public final ScreenAdManager manager;

    public ServiceCallback(ScreenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void setProgress(int progress) {
        manager.loading = false;
        Analytics.logEvent(ScreenAdManager.getContext(manager), 2875);
        if (ScreenAdManager.getHandler(manager).hasMessages(2)) {
            ScreenAdManager.getHandler(manager).removeMessages(2);
        }
        // The delay is in minutes and defaults to 0; a value of zero or less schedules nothing,
        // while 5 posts message 3 after 300000 ms.
        final int delayMinutes = (Integer) PrefsHelper.getPref(ScreenAdManager.getContext(manager), "qNWCpqSPi", 0);

        if (delayMinutes > 0) {
            ScreenAdManager.getHandler(manager).sendMessageDelayed(ScreenAdManager.obtainMessage(manager, 3),
                    TimeUnit.MINUTES.toMillis(delayMinutes));
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setResult(AdSession result) {
        Analytics.logEvent(ScreenAdManager.getContext(manager), 5513);
        AdLoaderFactory.getInstance(ScreenAdManager.getContext(manager)).onLoaded(result);

        ScreenAdManager.afterResult(manager);

        manager.loading = false;
        if (ScreenAdManager.getHandler(manager).hasMessages(2)) {
            ScreenAdManager.getHandler(manager).removeMessages(2);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {
    }
}
