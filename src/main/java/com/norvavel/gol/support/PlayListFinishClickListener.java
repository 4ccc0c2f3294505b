/*
 * A click listener that finishes the activity given to its constructor, closing that screen
 * whenever a view it is attached to is clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.PlayListFemActivity_91p;

public class PlayListFinishClickListener implements View.OnClickListener {
    public final PlayListFemActivity_91p activity;


    public PlayListFinishClickListener(PlayListFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
