package com.norvavel.gol.support;

import com.norvavel.gol.JSMainActivity;

/**
 * Confirming the exit dialog closes the main screen.
 */
public class ExitDialogListener implements QuitDialog.OnConfirmListener {

    public final JSMainActivity activity;

    public ExitDialogListener(JSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
