/*
 * On each click, creates a new ExerciseVideoFragment, gives it the host fragment's exercise info
 * and shows it through the host's fragment manager under the tag "privew".
 */
package com.norvavel.gol.support;

import android.view.View;

public class PreviewClickListener implements View.OnClickListener
{
	public final ExerciseFragment previewHost;
	
	public PreviewClickListener(ExerciseFragment fragment){
		this.previewHost = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		ExerciseVideoFragment videoFragment = new ExerciseVideoFragment();
		videoFragment.setExercise(ExerciseFragment.getActionInfo(previewHost));
	    videoFragment.show(previewHost.getFragmentManager(),"privew");
	}
}
