package com.norvavel.gol.support;

import android.view.View;

import java.util.Arrays;

/**
 * A program row of the training page clicked: the row's key tag names the program whose plan
 * opens.
 */
public class CourseItemClickListener implements View.OnClickListener {
    public final TrainHomeFragment fragment;

    public CourseItemClickListener(TrainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = Arrays.asList(TrainHomeFragment.getWorkoutTypes(fragment)).indexOf(v.getTag());
        TrainHomeFragment.startWorkout(fragment, index);
    }
}
