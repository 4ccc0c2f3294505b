package com.norvavel.gol.support;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Date text of the add-weight dialog: opens a date picker on the dialog's date, and the picked
 * date comes back through DateSetListener.
 */
public class DatePickerOwner implements View.OnClickListener {
    public final AddWeightDialog dialog;

    public DatePickerOwner(AddWeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(dialog.getContext(), new DateSetListener(this), AddWeightDialog.getFirstDigit(dialog),
                AddWeightDialog.getSecondDigit(dialog) - 1, AddWeightDialog.getThirdDigit(dialog)).show();
    }
}
