package com.norvavel.gol.support;

import android.view.View;

public class DialogOpenClickListener implements View.OnClickListener {
    public final ExerciseFragment exerciseFragment;

    public DialogOpenClickListener(ExerciseFragment exerciseFragment) {
        this.exerciseFragment = exerciseFragment;
    }

    @Override
    public void onClick(View view) {
        // Each click builds and shows a new exit dialog, and its confirm listener is given this
        // listener rather than the fragment.
        ExitExerciseDialog exitExerciseDialog = new ExitExerciseDialog(ExerciseFragment.getActivity(exerciseFragment));
        exitExerciseDialog.setConfirmListener(new FinishClickListener(this));
        exitExerciseDialog.show();
    }
}
