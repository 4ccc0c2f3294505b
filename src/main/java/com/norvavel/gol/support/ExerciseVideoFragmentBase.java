package com.norvavel.gol.support;

import android.content.Context;

/**
 * Declares no members of its own beyond what RevealFrameLayout provides; its constructor hands
 * the context on.
 */
public class ExerciseVideoFragmentBase extends RevealFrameLayout {
  public ExerciseVideoFragmentBase(Context context) {
    super(context);
  }
}
