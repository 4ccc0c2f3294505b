package com.norvavel.gol.support;

import android.view.View;

/**
 * Resume icon of the pause screen: hides the pause screen and resumes the workout.
 */
public class ResumeClickListener implements View.OnClickListener {
    public final ExerciseFragment owner;

    public ResumeClickListener(ExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hidePauseLayout();
        ExerciseFragment.getActivity(owner).resumeExercise();
    }
}
