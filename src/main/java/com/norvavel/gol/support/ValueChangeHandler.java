package com.norvavel.gol.support;

import android.view.View;

import java.math.BigDecimal;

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
        float meters = height / 100f;
        // BMI is kg / m², rounded half up to two decimals as on the finish screen: 60 kg at 165 cm
        // gives 22.04. A height of 0 (the dialog's prefill before one is entered) gives no BMI.
        if (meters > 0) {
            float bmi = new BigDecimal(weight / (meters * meters)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            Prefs.getInstance().putFloat("tag_bmi_value", Tab.setBmi(tab, bmi));
        }
        Tab.refreshBmi(tab);
        Tab.refreshChart(tab);
    }
}
