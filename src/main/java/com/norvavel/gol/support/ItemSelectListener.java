package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

/**
 * Takes the weight (kg) and height (cm) from the weight and height dialog, stores the BMI they
 * give, rounded to two decimals, and shows it on the finish screen.
 */
public class ItemSelectListener implements WeightHeightDialog.OnSizeChangeListener {

    public final FinishFemActivity_91p activity;

    public ItemSelectListener(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(float weight, float height, View v) {
        // A height of 0 gives no BMI, and the stored one stays.
        float bmi = WeightHeightDialog.bmiOf(weight, height);
        if (bmi > 0) {
            Prefs.getInstance().putFloat("tag_bmi_value", FinishFemActivity_91p.setBmiValue(activity, bmi));
        }
        FinishFemActivity_91p.refreshBmiOf(activity);
    }
}
