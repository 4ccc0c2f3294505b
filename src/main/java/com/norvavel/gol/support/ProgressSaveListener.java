/*
 * Connects the save and reset callbacks of a goal or progress view to a TrainHomeFragment through
 * its static accessors. Both callbacks start the chosen workout; a reset also stores the goal flag
 * and the index in Prefs and rebinds the progress view to that workout's type and course.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.widget.GoalViewOrLatestProgressView;

public class ProgressSaveListener implements GoalViewOrLatestProgressView.OnSaveListener {
    public final TrainHomeFragment fragment;

    public ProgressSaveListener(TrainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSave(int workoutIndex) {
        TrainHomeFragment.startWorkout(fragment, workoutIndex);
    }

    @Override
    public void onReset(int workoutIndex) {
        TrainHomeFragment.startWorkout(fragment, workoutIndex);
        Prefs.getInstance().putBoolean("tag_set_a_goal", true);
        Prefs.getInstance().putInt("tag_latest_course_index", workoutIndex);
        TrainHomeFragment.getProgressView(fragment).bindData(
                TrainHomeFragment.getWorkoutTypes(fragment)[workoutIndex], TrainHomeFragment.getCourses(fragment).get(workoutIndex));
    }
}
