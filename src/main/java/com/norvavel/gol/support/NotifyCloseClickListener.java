package com.norvavel.gol.support;

import android.app.Activity;
import android.view.View;

/**
 * Back icon of the reminder screen: closes the screen.
 */
public class NotifyCloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public NotifyCloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
