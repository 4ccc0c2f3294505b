package com.norvavel.gol.support;

import android.text.TextUtils;
import android.view.View;

/**
 * Focus listener of the inch field: strips "IN" while editing and appends it again on blur.
 */
public class InputFocusListener implements View.OnFocusChangeListener {
    public final WeightHeightDialog activity;

    public InputFocusListener(WeightHeightDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (TextUtils.isEmpty(WeightHeightDialog.getInchEdit(activity).getText())) {
            return;
        }
        String inch = WeightHeightDialog.getInchEdit(activity).getText().toString().replaceAll("IN", "");
        WeightHeightDialog.getInchEdit(activity).setText(hasFocus ? inch : inch + "IN");
    }
}
