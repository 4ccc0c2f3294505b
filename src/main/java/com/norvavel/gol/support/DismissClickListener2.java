/*
 * Closes the WeekdayPicker it was built with whenever the view it is attached to is clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final WeekdayPicker dialog;

    public DismissClickListener2(WeekdayPicker dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
