package com.norvavel.gol.support;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;

/**
 * KG button of the add-weight dialog: converts an entered lb weight to kg and selects kg.
 */
public class WeightUnitClickListener implements View.OnClickListener {
    public final AddWeightDialog dialog;

    public WeightUnitClickListener(AddWeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AddWeightDialog.getKgButton(dialog).isSelected()) {
            String weight = AddWeightDialog.getWeightEditText(dialog).getText().toString().replaceAll("LB", "");
            if (!TextUtils.isEmpty(weight)) {
                try {
                    BigDecimal kg = new BigDecimal(Float.parseFloat(weight) * 0.4535924f);
                    AddWeightDialog.getWeightEditText(dialog).setText(String.valueOf(kg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                } catch (NumberFormatException e) {
                    // text is not a number; leave it unconverted
                }
            }
        }
        AddWeightDialog.getLbButton(dialog).setSelected(false);
        AddWeightDialog.getKgButton(dialog).setSelected(true);
    }
}
