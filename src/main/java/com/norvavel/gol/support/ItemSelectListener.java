package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

import java.math.BigDecimal;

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
        float meters = height / 100f;
        float bmi = new BigDecimal(weight / (meters * meters)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        Prefs.getInstance().putFloat("tag_bmi_value", FinishFemActivity_91p.setBmiValue(activity, bmi));
        FinishFemActivity_91p.refreshBmiOf(activity);
    }
}
