package com.norvavel.gol.support;

import android.view.View;

public class WeightFocusListener implements View.OnFocusChangeListener {
    public final WeightHeightDialog dialog;

    public WeightFocusListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 焦点监听: 获取焦点时清空KG/LB, 失去焦点恢复
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // replaceAll removes every "KG" and "LB" in the text, not only a trailing one.
        String weight = WeightHeightDialog.getWeightEdit(dialog).getText().toString().replaceAll("KG", "")
                .replaceAll("LB", "");
        // Gaining focus shows the bare number for editing. Losing focus re-appends the unit of the
        // selected button.
        if (hasFocus) {
            WeightHeightDialog.getWeightEdit(dialog).setText(weight);
        } else {
            if (WeightHeightDialog.getKgButton(dialog).isSelected()) {
                weight += "KG";
            }
            if (WeightHeightDialog.getLbButton(dialog).isSelected()) {
                weight += "LB";
            }
            WeightHeightDialog.getWeightEdit(dialog).setText(weight);
        }
    }
}
