package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.widget.GoalViewOrLatestProgressView;

/**
 * Weight and height saved from the goal card (the dialog stores them): the goal is set on the
 * latest program, whose plan opens.
 */
public class ProgressSizeChangeListener implements WeightHeightDialog.OnSizeChangeListener {
    public final GoalViewOrLatestProgressView view;

    public ProgressSizeChangeListener(GoalViewOrLatestProgressView view) {
        this.view = view;
    }

    @Override
    public void onSizeChanged(float weight, float height, View v) {
        if (GoalViewOrLatestProgressView.accessSaveListener(view) != null) {
            GoalViewOrLatestProgressView.accessSaveListener(view).onReset(
                    GoalViewOrLatestProgressView.accessLatestCourseIndex(view));
        }
    }
}
