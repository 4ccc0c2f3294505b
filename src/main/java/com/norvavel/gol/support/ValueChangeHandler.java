package com.norvavel.gol.support;

import android.view.View;

/**
 * New weight (kg) and height (cm) from the weight/height dialog: stores the BMI they give and
 * shows it with the chart labels.
 */
public class ValueChangeHandler implements WeightHeightDialog.OnSizeChangeListener {
    public final Tab tab;

    public ValueChangeHandler(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onSizeChanged(float weight, float height, View v) {
        // A height of 0 gives no BMI, and the stored one stays.
        float bmi = WeightHeightDialog.bmiOf(weight, height);
        if (bmi > 0) {
            Prefs.getInstance().putFloat("tag_bmi_value", Tab.setBmi(tab, bmi));
        }
        Tab.refreshBmi(tab);
        Tab.refreshChart(tab);
    }
}
