/*
 * Click handler that dismisses its DialogHelper and then, only if the helper has a dismiss
 * callback, tells that callback. The dialog is always closed before the callback runs.
 */
package com.norvavel.gol.support;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final DialogHelper dialog;

    public DialogDismissListener(DialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (DialogHelper.getDismissCallback(dialog) != null) {
            DialogHelper.getDismissCallback(dialog).onDismissed();
        }
    }
}
