/*
 * Handles a click on the kilogram button of the weight dialog. It first sets the dialog's pending
 * flag. If kilograms were not yet selected, it strips "LB" from the weight field, converts the
 * number at 0.4535924 kg per pound, rounds half-up to one decimal and writes it back with a "KG"
 * suffix. It then selects kilograms, deselects pounds and hides the keyboard, whether or not a
 * conversion took place.
 */
package com.norvavel.gol.support;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;

/**
 * 磅转为千克的处理
 */
public class PoundsToKgClickListener implements View.OnClickListener {
    public final WeightHeightDialog view;

    public PoundsToKgClickListener(WeightHeightDialog view) {
        this.view = view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        WeightHeightDialog.setPending(view,true);

        /*点击kg，由lb切换为kg*/
        if (!WeightHeightDialog.getKgButton(view).isSelected()) {
            String weightStr = WeightHeightDialog.getWeightEdit(view).getText().toString().replaceAll("LB", "");
            if (!TextUtils.isEmpty(weightStr)) {
                // Text left after removing "LB" that does not parse as a float stays unconverted.
                try {
                    float weightFloat = Float.parseFloat(weightStr);
                    DebugLog.logError("TAG", "KG  weightFloat: " + weightFloat);
                    // Example: "150LB" becomes 150 × 0.4535924 = 68.03886, which rounds to 68.0
                    // and is shown as "68.0KG".
                    BigDecimal bigDecimal1 = new BigDecimal(weightFloat * 0.4535924f);
                    float floatValue1 = bigDecimal1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    WeightHeightDialog.getWeightEdit(view).setText(String.valueOf(floatValue1) + "KG");
                } catch (NumberFormatException e) {
                    // text is not a number; leave it unconverted
                }
            }
        }
        WeightHeightDialog.getLbButton(view).setSelected(false);
        WeightHeightDialog.getKgButton(view).setSelected(true);
        WeightHeightDialog.hideKeyboard(WeightHeightDialog.getWeightEdit(view));
    }
}
