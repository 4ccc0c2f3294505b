/*
 * Focus listener for a dialog's height field that shows the bare number while editing and appends
 * "CM" on focus loss only when the CM button is selected.
 */
package com.norvavel.gol.support;

import android.text.TextUtils;
import android.view.View;

public class CmSuffixFocusListener implements View.OnFocusChangeListener {
    public final WeightHeightDialog activity;

    public CmSuffixFocusListener(WeightHeightDialog activity) {
        this.activity = activity;
    }

    // Strips the "CM" suffix while editing and restores it on focus loss when CM is selected
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // An empty field is skipped, so leaving it never produces a lone "CM".
        if (TextUtils.isEmpty(WeightHeightDialog.getHeightEdit(this.activity).getText())) {
            return;
        }
        // Removing every "CM" first keeps suffixes from stacking: "170CM" becomes "170" on focus
        // and "170CM" again on blur.
        String height = WeightHeightDialog.getHeightEdit(this.activity).getText().toString().replaceAll("CM","");
        if (hasFocus) {
            WeightHeightDialog.getHeightEdit(this.activity).setText(height);
        } else {
            if (WeightHeightDialog.getCmButton(this.activity).isSelected())
                height = height + "CM";
            WeightHeightDialog.getHeightEdit(this.activity).setText(height);
        }
    }
}
