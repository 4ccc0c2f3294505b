/*
 * Click listener that, on every click, calls onBackPressed on the object
 * ExerciseFragment.getActivity returns for the stored fragment.
 */
package com.norvavel.gol.support;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final ExerciseFragment activity;

    public BackClickListener(ExerciseFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExerciseFragment.getActivity(this.activity).onBackPressed();
    }
}
