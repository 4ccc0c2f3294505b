package com.norvavel.gol.support;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a dialog: closes the dialog and keeps nothing.
 */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The quit-workout dialog also tells its exit listener, which resumes the workout.
        if (dialog instanceof ExitExerciseDialog && ExitExerciseDialog.getExitListener((ExitExerciseDialog) dialog) != null) {
            ExitExerciseDialog.getExitListener((ExitExerciseDialog) dialog).onViewClicked(v);
        }
    }
}
