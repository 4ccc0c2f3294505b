/*
 * Runnable that updates the exercise screen for a rest period. When count is nonzero, it shows the
 * reset and bottom layouts, starts loading an interstitial, and sets the circular progress to
 * count. When a next action exists, it also shows that action's image, name and position.
 */
package com.norvavel.gol.support;

import android.view.View;

public class NextFemaleRunnable implements Runnable {

    public final ExerciseFragment mExerciseFragment;
    public final int count;

    
    public NextFemaleRunnable(ExerciseFragment mExerciseFragment, int count) {
        this.mExerciseFragment = mExerciseFragment;
        this.count = count;
    }

    @Override
    public void run() {
        // When count is zero, the rest views are left as they are and the activity is asked to
        // showAction(Integer.MAX_VALUE).
        if (count != 0) {
            ExerciseFragment.getResetLayout(mExerciseFragment).setVisibility(View.VISIBLE);

            ExerciseFragment.getActivity(mExerciseFragment).loadInterstitial();
            ExerciseFragment.getBottomLayout(mExerciseFragment).setVisibility(View.VISIBLE);
            ExerciseFragment.getCircleProgressBar(mExerciseFragment).setProgress(count);
            // The next-action preview runs only while the current zero-based index is below the
            // last index.
            if (ExerciseFragment.getActionIndex(mExerciseFragment) < ExerciseFragment.getActionCount(mExerciseFragment) - 1) {
                ActionData.PlayItem nextItem = ExerciseFragment.getActivity(mExerciseFragment).actions.get(ExerciseFragment.getActionIndex(mExerciseFragment) + 1);
                // The image is looked up by name: an item with id 5 looks for mipmap
                // "female_9lo_5". getIdentifier returns 0 when no such resource exists, hence the
                // guard.
                int mipmapId = ExerciseFragment.getActivity(mExerciseFragment).getResources().getIdentifier("female_9lo_" + nextItem.getId(), "mipmap", ExerciseFragment.getActivity(mExerciseFragment).getPackageName());
                if (mipmapId != 0) {
                    DebugLog.logError(ExerciseFragment.getLogTag(), "mipmapId: " + mipmapId);
                    ExerciseFragment.getActionImage(mExerciseFragment).setImageResource(mipmapId);
                    // The image is set directly first and then loaded again through Glide.
                    // loadImage skips the load if the activity is destroyed.
                    ImageHelper.loadImage(ExerciseFragment.getActivity(mExerciseFragment), ExerciseFragment.getActionImage(mExerciseFragment), mipmapId);
                }
                int actionNameId = ExerciseFragment.getActivity(mExerciseFragment).getResources().getIdentifier("female_name_" + nextItem.getId(),
                        "string", ExerciseFragment.getActivity(mExerciseFragment).getPackageName());
                DebugLog.logError(ExerciseFragment.getLogTag(), "nameId: " + actionNameId + " , pid : " + nextItem.getId());
                if (actionNameId != 0) {
                    ExerciseFragment.setActionName(mExerciseFragment, mExerciseFragment.getString(actionNameId).toUpperCase());
                    ExerciseFragment.getActionPauseName(mExerciseFragment).setText(ExerciseFragment.getActionName(mExerciseFragment));
                }
                // The index is zero-based and the label names the next action, so it adds 2: index
                // 2 of 10 shows "Next 4/10".
                ExerciseFragment.getActionPauseProgress(mExerciseFragment).setText("Next " + (ExerciseFragment.getActionIndex(mExerciseFragment) + 2) + "/" + ExerciseFragment.getActionCount(mExerciseFragment));
            }
        } else {
            ExerciseFragment.getActivity(mExerciseFragment).showAction(Integer.MAX_VALUE);
        }
    }

}
