package com.norvavel.gol.support;

import android.text.TextUtils;
import android.view.View;

/**
 * Focus listener of the feet field: strips "FT" while editing and appends it again on blur.
 */
public class FeetFocusListener implements View.OnFocusChangeListener {
    public final WeightHeightDialog activity;

    public FeetFocusListener(WeightHeightDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (TextUtils.isEmpty(WeightHeightDialog.getFeetEdit(activity).getText())) {
            return;
        }
        String feet = WeightHeightDialog.getFeetEdit(activity).getText().toString().replaceAll("FT", "");
        WeightHeightDialog.getFeetEdit(activity).setText(hasFocus ? feet : feet + "FT");
    }
}
