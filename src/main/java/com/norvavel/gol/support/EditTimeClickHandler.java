package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

/**
 * History row of the report page: opens the workout history.
 */
public class EditTimeClickHandler implements View.OnClickListener {
    public final Tab tab;

    public EditTimeClickHandler(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.launchActivity(new Intent(tab.getContext(), WorkoutListFemActivity_91p.class));
    }
}
