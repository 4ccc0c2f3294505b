/*
 * Runs after every edit of the weight field and sets the dialog's saving flag, which the save
 * button checks before storing anything.
 */
package com.norvavel.gol.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Weight field of the add-weight dialog: a weight counts only between 20 and 300 kg (44 and
 * 661 lb); otherwise the warning shows and saving is off.
 */
public class WeightTextWatcher implements TextWatcher {
    public final AddWeightDialog dialog;

    public WeightTextWatcher(AddWeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean kg = AddWeightDialog.getKgButton(dialog).isSelected();
        boolean valid;
        try {
            // The unit suffix is removed first. Empty or non-numeric text, such as "" or "12.3.4",
            // throws and counts as invalid.
            float weight = Float.parseFloat(s.toString().replaceAll("KG", "").replaceAll("LB", ""));
            // Both ends of each range are allowed. The lb bounds mirror the kg ones: 20 kg is
            // about 44 lb and 300 kg about 661 lb.
            valid = kg ? weight >= 20f && weight <= 300f : weight >= 44f && weight <= 661f;
        } catch (NumberFormatException e) {
            valid = false;
        }
        AddWeightDialog.setSaving(dialog, valid);
        AddWeightDialog.getWarningText(dialog).setVisibility(valid ? View.INVISIBLE : View.VISIBLE);
    }
}
