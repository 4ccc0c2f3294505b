/*
 * Click listener that hands every click on its view to the owning fragment's onBackClick,
 * whichever view was clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

/**
 * Forwards clicks to the owner's back action.
 */
public class ActionClickListener implements View.OnClickListener {
  public final ExerciseVideoFragment owner;

  public ActionClickListener(ExerciseVideoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onBackClick();
  }
}
