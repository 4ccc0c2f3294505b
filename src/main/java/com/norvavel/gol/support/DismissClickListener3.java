/*
 * Click listener that first dismisses the DialogHelper and then calls DialogHelper.notifyDismiss
 * for it.
 */
package com.norvavel.gol.support;

import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final DialogHelper dialog;

    public DismissClickListener3(DialogHelper dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Runs after dismiss(), so whatever it triggers sees the dialog already dismissed.
        DialogHelper.notifyDismiss(dialog);
    }
}
