package com.norvavel.gol.support;

import android.view.View;

/**
 * Quit button of the quit-workout dialog: closes the dialog, then tells its confirm listener.
 */
public class QuitClickListener implements View.OnClickListener {
    public final ExitExerciseDialog dialog;

    public QuitClickListener(ExitExerciseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (ExitExerciseDialog.getConfirmListener(dialog) != null) {
            ExitExerciseDialog.getConfirmListener(dialog).onViewClicked(v);
        }
    }
}
