/*
 * Forwards a tap on the card to the view's save listener, passing the index of the latest course;
 * with no listener set, the tap does nothing.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.widget.GoalViewOrLatestProgressView;

/**
 * Click on the latest-progress card: opens the plan of the latest program.
 */
public class ProgressBgClickListener implements View.OnClickListener {
    public final GoalViewOrLatestProgressView view;

    public ProgressBgClickListener(GoalViewOrLatestProgressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (GoalViewOrLatestProgressView.accessSaveListener(view) != null) {
            // The index is read at click time, not when this listener was built, so it tracks
            // later changes to the view.
            GoalViewOrLatestProgressView.accessSaveListener(view).onSave(
                    GoalViewOrLatestProgressView.accessLatestCourseIndex(view));
        }
    }
}
