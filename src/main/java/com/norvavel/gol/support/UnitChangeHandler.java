package com.norvavel.gol.support;

/**
 * A weight saved in the add-weight dialog (in the unit chosen there): shows the BMI it gives and
 * redraws the chart.
 */
public class UnitChangeHandler implements AddWeightDialog.OnSaveListener {
    public final Tab tab;

    public UnitChangeHandler(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onSave() {
        Tab.refreshBmi(tab);
        Tab.refreshChart(tab);
    }
}
