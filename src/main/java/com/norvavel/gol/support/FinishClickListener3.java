/*
 * Click listener that finishes the given SetPlanFemActivity_91p on any click, whichever view was
 * clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.SetPlanFemActivity_91p;

public class FinishClickListener3 implements View.OnClickListener {

    public final SetPlanFemActivity_91p activity;

    public FinishClickListener3(SetPlanFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
