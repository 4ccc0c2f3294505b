package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.ui.activitys.PlayDetailFemActivity;

/**
 * Finishes the activity on any click of the view it is attached to.
 */
public class CloseClickListener implements View.OnClickListener {
    public final PlayDetailFemActivity activity;

    public CloseClickListener(PlayDetailFemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignores which view was clicked.
        activity.finish();
    }
}
