/*
 * On an LB click it marks the dialog pending and converts the weight text only when LB was not
 * already selected. It then selects LB and hides the keyboard.
 */
package com.norvavel.gol.support;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;

/**
 * LB button of the weight/height dialog: converts the entered weight from kg to lb.
 */
public class KgToPoundsClickListener implements View.OnClickListener {
    public final WeightHeightDialog view;

    public KgToPoundsClickListener(WeightHeightDialog view) {
        this.view = view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        WeightHeightDialog.setPending(view, true);
        // This check keeps a second click on LB from dividing an lb value again.
        if (!WeightHeightDialog.getLbButton(view).isSelected()) {
            // The KG suffix is stripped so that the rest can be parsed as a float.
            String weightStr = WeightHeightDialog.getWeightEdit(view).getText().toString().replaceAll("KG", "");
            if (!TextUtils.isEmpty(weightStr)) {
                try {
                    float weightFloat = Float.parseFloat(weightStr);
                    // Dividing by 0.4535924 kg per lb turns kg into lb; 60 KG gives 132.277...,
                    // which setScale rounds half up to one decimal, 132.3, shown as "132.3LB".
                    BigDecimal bigDecimal = new BigDecimal(weightFloat / 0.4535924f);
                    float floatValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    WeightHeightDialog.getWeightEdit(view).setText(String.valueOf(floatValue) + "LB");
                } catch (NumberFormatException e) {
                    // text is not a number; leave it unconverted
                }
            }
        }
        WeightHeightDialog.getKgButton(view).setSelected(false);
        WeightHeightDialog.getLbButton(view).setSelected(true);
        WeightHeightDialog.hideKeyboard(WeightHeightDialog.getWeightEdit(view));
    }
}
