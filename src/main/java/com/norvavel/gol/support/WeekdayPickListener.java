/*
 * Confirms the repeat dialog: it dismisses the dialog, builds a list of the checked day codes from
 * Sunday to Saturday, and passes it to the dialog's callback if one is set.
 */
package com.norvavel.gol.support;

import android.view.View;

public class WeekdayPickListener implements View.OnClickListener {
    public final RepeatDialog dialog;

    public WeekdayPickListener(RepeatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        StringBuilder sb = new StringBuilder();
        if (RepeatDialog.getSunBox(dialog).isChecked()) {
            sb.append("SUN,");
        }
        if (RepeatDialog.getMonBox(dialog).isChecked()) {
            sb.append("MON,");
        }
        if (RepeatDialog.getTueBox(dialog).isChecked()) {
            sb.append("TUE,");
        }
        if (RepeatDialog.getWedBox(dialog).isChecked()) {
            sb.append("WED,");
        }
        if (RepeatDialog.getThuBox(dialog).isChecked()) {
            sb.append("THU,");
        }
        if (RepeatDialog.getFriBox(dialog).isChecked()) {
            sb.append("FRI,");
        }
        if (RepeatDialog.getSatBox(dialog).isChecked()) {
            // SAT has no comma while every other day adds a trailing one, so the text ends with a
            // comma unless Saturday is checked, e.g. Monday and Wednesday give "MON,WED," and no
            // checked day gives an empty string.
            sb.append("SAT");
        }
        if (RepeatDialog.getCallback(dialog) != null) {
            RepeatDialog.getCallback(dialog).onSelected(sb.toString());
        }
    }
}
