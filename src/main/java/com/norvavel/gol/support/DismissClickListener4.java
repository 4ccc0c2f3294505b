/*
 * On a click, dismisses the RepeatDialog given at construction and then calls its updateSafely, in
 * that order.
 */
package com.norvavel.gol.support;

import android.view.View;

public class DismissClickListener4 implements View.OnClickListener {

    public final RepeatDialog dialog;

    public DismissClickListener4(RepeatDialog repeatDialog) {
        this.dialog = repeatDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.dialog.updateSafely();
    }
}
