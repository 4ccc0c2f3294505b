package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

import com.norvavel.gol.wu9.activitys.SetPlanFemActivity_91p;

/**
 * The set-a-goal button of the training page: opens the weekly plan setting.
 */
public class SetGoalClickListener implements View.OnClickListener {
    public final TrainHomeFragment fragment;

    public SetGoalClickListener(TrainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchActivity(new Intent(fragment.getContext(), SetPlanFemActivity_91p.class));
    }
}
