/*
 * Removes a KG or LB suffix from a weight field while it has focus and puts the selected unit back
 * when focus leaves, for either of two dialog types.
 */
package com.norvavel.gol.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class WeightFocusListener implements View.OnFocusChangeListener {
    public final WeightHeightDialog dialog;
    public final AddWeightDialog addDialog;

    /**
     * Exactly one of dialog and addDialog is set; onFocusChange uses dialog when it is non-null
     * and addDialog otherwise.
     */
    public WeightFocusListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
        this.addDialog = null;
    }

    public WeightFocusListener(AddWeightDialog addDialog) {
        this.dialog = null;
        this.addDialog = addDialog;
    }

    /**
     * 焦点监听: 获取焦点时清空KG/LB, 失去焦点恢复
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText weightEdit = dialog != null ? WeightHeightDialog.getWeightEdit(dialog) : AddWeightDialog.getWeightEditText(addDialog);
        TextView kgButton = dialog != null ? WeightHeightDialog.getKgButton(dialog) : AddWeightDialog.getKgButton(addDialog);
        TextView lbButton = dialog != null ? WeightHeightDialog.getLbButton(dialog) : AddWeightDialog.getLbButton(addDialog);
        // Both suffixes are removed whatever unit is selected, so the bare number is kept when
        // focus comes in and when it leaves.
        String weight = weightEdit.getText().toString().replaceAll("KG", "")
                .replaceAll("LB", "");
        if (hasFocus) {
            weightEdit.setText(weight);
        } else {
            // The suffix follows the selected unit button; with neither selected, the bare number
            // is kept.
            if (kgButton.isSelected()) {
                weight += "KG";
            }
            if (lbButton.isSelected()) {
                weight += "LB";
            }
            weightEdit.setText(weight);
        }
    }
}
