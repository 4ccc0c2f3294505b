/*
 * Shows the ad session that AdLoaderFactory currently holds on top of a progress bar. The live
 * screen is kept in the static instance so that release can finish it from elsewhere. With no
 * session the screen finishes at once. When shouldDelay is set, each return to the screen
 * schedules a finish half a second later.
 */
package com.norvavel.gol.wu9.activitys;

import android.os.Handler;
import android.widget.ProgressBar;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.AdLoaderFactory;
import com.norvavel.gol.support.AdSession;
import com.norvavel.gol.support.FinishActivityTask;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.YtcEmActivityCallback;

/**
 * Shell screen that shows the current ad session over a progress bar. It closes when the ad is
 * closed (release), and after a click once the user comes back.
 */
public class YtcEmActivity extends NumberActivity {
    /**
     * The latest screen to run initUi; cleared by release or by that screen's own onDestroy.
     */
    public static YtcEmActivity instance;
    public ProgressBar progressView;
    public boolean shouldDelay = false;

    public static void setShouldDelay(YtcEmActivity activity, boolean shouldDelay) {
        activity.shouldDelay = shouldDelay;
    }

    public static ProgressBar getProgressView(YtcEmActivity activity) {
        return activity.progressView;
    }

    public static void release() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_ytc_em;
    }

    @Override
    public void initUi() {
        super.initUi();
        instance = this;
        progressView = findViewById(R.id.pb_ytc_progress);
        AdSession session = AdLoaderFactory.getInstance(this).getCurrentSession();
        if (session == null) {
            // instance already points to this screen, so release finishes it.
            release();
            return;
        }
        progressView.setProgress(50);
        session.setListener(new YtcEmActivityCallback(this));
        session.setMode(0);
        session.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldDelay) {
            // Posted each time the screen resumes with the flag on, so the finish runs 500 ms
            // after the user returns.
            new Handler().postDelayed(new FinishActivityTask(this), 500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points here, so a newer screen's reference survives an
        // older screen's late destroy.
        if (instance == this) {
            instance = null;
        }
    }
}
