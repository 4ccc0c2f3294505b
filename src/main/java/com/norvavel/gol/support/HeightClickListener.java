/*
 * Converts the dialog's height entry from feet and inches to centimetres on click, then switches
 * the dialog to centimetre mode. It reaches every view through WeightHeightDialog's static
 * accessors. The view changes at the end run on every click, whether or not a conversion happened.
 */
package com.norvavel.gol.support;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;

public class HeightClickListener implements View.OnClickListener {

    public final WeightHeightDialog heightField;

    public HeightClickListener(WeightHeightDialog weightHeightDialog) {
        this.heightField = weightHeightDialog;
    }

    /**
     * Suppresses the lint warning about building setText text by concatenation, as with the "CM"
     * suffix below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Conversion runs only while the cm button is not selected, so a second click in cm mode
        // just reapplies the same view state.
        if (!WeightHeightDialog.getCmButton(heightField).isSelected()) {
            // The unit suffixes are stripped before parsing. Non-numeric text stays unconverted.
            String feetString = WeightHeightDialog.getFeetEdit(heightField).getText().toString().replaceAll("FT", "");
            String inchString = WeightHeightDialog.getInchEdit(heightField).getText().toString().replaceAll("IN", "");
            // If either field is empty, nothing is converted and the height field keeps its old
            // text.
            if (!TextUtils.isEmpty(feetString) && !TextUtils.isEmpty(inchString)) {
                try {
                    float feet = Float.parseFloat(feetString);
                    float inch = Float.parseFloat(inchString);
                    // One foot is 30.48 cm and one inch is 2.54 cm, so 5 FT and 6 IN give 152.4 +
                    // 15.24 = 167.64.
                    float value2 = feet * 30.48f + inch * 2.54f;
                    BigDecimal decimal = new BigDecimal(value2);
                    // Rounds half up to one decimal place, so 167.64 is shown as "167.6CM".
                    float f = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    WeightHeightDialog.getHeightEdit(heightField).setText(String.valueOf(f) + "CM");
                } catch (NumberFormatException e) {
                    // text is not a number; leave it unconverted
                }
            }
        }
        WeightHeightDialog.getHeightEdit(heightField).setVisibility(View.VISIBLE);
        WeightHeightDialog.getInchLayout(heightField).setVisibility(View.GONE);
        WeightHeightDialog.getCmButton(heightField).setSelected(true);
        WeightHeightDialog.getInButton(heightField).setSelected(false);
    }
}
