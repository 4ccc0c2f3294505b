package com.norvavel.gol.support;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;

/**
 * LB button of the add-weight dialog: converts an entered kg weight to lb and selects lb.
 */
public class LbClickListener implements View.OnClickListener {
    public final AddWeightDialog dialog;

    public LbClickListener(AddWeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AddWeightDialog.getLbButton(dialog).isSelected()) {
            String weight = AddWeightDialog.getWeightEditText(dialog).getText().toString().replaceAll("KG", "");
            if (!TextUtils.isEmpty(weight)) {
                try {
                    BigDecimal lb = new BigDecimal(Float.parseFloat(weight) * 2.2046225f);
                    AddWeightDialog.getWeightEditText(dialog).setText(String.valueOf(lb.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                } catch (NumberFormatException e) {
                    // text is not a number; leave it unconverted
                }
            }
        }
        AddWeightDialog.getKgButton(dialog).setSelected(false);
        AddWeightDialog.getLbButton(dialog).setSelected(true);
    }
}
