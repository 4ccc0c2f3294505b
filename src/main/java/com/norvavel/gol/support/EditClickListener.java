package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

/**
 * Edit button of the finish screen's BMI card: opens the weight and height dialog, whose result
 * goes to the activity's itemSelectListener.
 */
public class EditClickListener implements View.OnClickListener {

    public final FinishFemActivity_91p activity;

    public EditClickListener(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeightHeightDialog dialog = new WeightHeightDialog(activity);
        dialog.setSizeListener(activity.itemSelectListener);
        dialog.show();
    }
}
