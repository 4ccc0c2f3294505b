package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.SetPlanFemActivity_91p;

/**
 * Save button of the set-plan screen: stores the chosen number of workouts a week and closes the
 * screen. (The add-weight dialog's save button is the other SaveClickListener.)
 */
public class SetPlanSaveClickListener implements View.OnClickListener {

    public final SetPlanFemActivity_91p activity;

    public SetPlanSaveClickListener(SetPlanFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Prefs.getInstance().putInt("tag_total_plans_workouts", SetPlanFemActivity_91p.getTotalPlans(activity));
        activity.finish();
    }
}
