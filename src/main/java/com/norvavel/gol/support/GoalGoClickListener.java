package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.widget.GoalViewOrLatestProgressView;

/**
 * Go button of the goal card: asks for weight and height, which set the goal.
 */
public class GoalGoClickListener implements View.OnClickListener {
    public final GoalViewOrLatestProgressView view;

    public GoalGoClickListener(GoalViewOrLatestProgressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        WeightHeightDialog dialog = GoalViewOrLatestProgressView.accessSetProgressHelper(view,
                new WeightHeightDialog(GoalViewOrLatestProgressView.accessContext(view)));
        dialog.setSizeListener(view.helperListener);
        dialog.show();
    }
}
