/*
 * Ends the activity that hosts the exercise fragment when the exit dialog reports a confirm click,
 * reaching that fragment through the held DialogOpenClickListener.
 */
package com.norvavel.gol.support;

import android.view.View;

public class FinishClickListener implements ExitExerciseDialog.OnConfirmListener {
    public final DialogOpenClickListener listener;

    public FinishClickListener(DialogOpenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewClicked(View view) {
        ExerciseFragment.getActivity(listener.exerciseFragment).finish();
    }
}
