package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

import com.norvavel.gol.wu9.activitys.SetPlanFemActivity_91p;

/**
 * Week goal card of the report page: opens the plan setting (workouts a week).
 */
public class GoalClickHandler implements View.OnClickListener {
    public final Tab tab;

    public GoalClickHandler(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.launchActivity(new Intent(tab.getContext(), SetPlanFemActivity_91p.class));
    }
}
