/*
 * Date-picker callback that writes the chosen date into the owner's weight dialog, stores year,
 * month and day in the dialog, and then opens the keyboard on its weight field.
 */
package com.norvavel.gol.support;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerOwner owner;

    public DateSetListener(DatePickerOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        DebugLog.logError("TAG", "onDateSet  iyear :  " + year + " , monthOfYear : " + month + " , dayOfMonth : " + dayOfMonth);
        TextView timeText = AddWeightDialog.getTimeChangeText(owner.dialog);
        // DatePicker months run from 0 to 11, so one is added here and when storing the month;
        // e.g. month 0 is shown as 1.
        timeText.setText(year+"-"+(month+1)+"-"+dayOfMonth);
        AddWeightDialog.setFirstDigit(owner.dialog, year);
        AddWeightDialog.setSecondDigit(owner.dialog, (month + 1));
        AddWeightDialog.setThirdDigit(owner.dialog, dayOfMonth);
        AddWeightDialog.showKeyboard(AddWeightDialog.getWeightEditText(owner.dialog));
    }
}
