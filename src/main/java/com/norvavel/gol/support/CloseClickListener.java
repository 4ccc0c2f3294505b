/*
 * Closes the PlayDetailFemActivity_91p screen by calling finish on it when the view this listener
 * is attached to is clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.PlayDetailFemActivity_91p;

public class CloseClickListener implements View.OnClickListener {
    public final PlayDetailFemActivity_91p activity;

    public CloseClickListener(PlayDetailFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
