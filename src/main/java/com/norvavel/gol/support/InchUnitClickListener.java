package com.norvavel.gol.support;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

/**
 * IN button of the weight/height dialog: converts a filled cm height to feet and inches, then
 * shows the feet/inch fields and selects IN.
 */
public class InchUnitClickListener implements View.OnClickListener {
    public final WeightHeightDialog heightField;

    public InchUnitClickListener(WeightHeightDialog weightHeightDialog) {
        this.heightField = weightHeightDialog;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (!WeightHeightDialog.getInButton(heightField).isSelected()) {
            String cmString = WeightHeightDialog.getHeightEdit(heightField).getText().toString().replaceAll("CM", "");
            if (!TextUtils.isEmpty(cmString)) {
                // 1 in = 2.54 cm and 1 ft = 12 in; 167.6 cm gives 5 FT 6 IN.
                try {
                    int inches = Math.round(Float.parseFloat(cmString) / 2.54f);
                    WeightHeightDialog.getFeetEdit(heightField).setText(inches / 12 + "FT");
                    WeightHeightDialog.getInchEdit(heightField).setText(inches % 12 + "IN");
                } catch (NumberFormatException e) {
                    // text is not a number; leave it unconverted
                }
            }
        }
        WeightHeightDialog.getHeightEdit(heightField).setVisibility(View.GONE);
        WeightHeightDialog.getInchLayout(heightField).setVisibility(View.VISIBLE);
        WeightHeightDialog.getCmButton(heightField).setSelected(false);
        WeightHeightDialog.getInButton(heightField).setSelected(true);
    }
}
