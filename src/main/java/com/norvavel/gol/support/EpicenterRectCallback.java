/*
 * Gives Android transitions a fixed epicenter: onGetEpicenter returns the Rect passed to the
 * constructor for any transition, so later changes to that Rect object show through.
 */
package com.norvavel.gol.support;

import android.graphics.Rect;
import android.transition.Transition;

public class EpicenterRectCallback extends Transition.EpicenterCallback {
  public final TransitionHelper transitionHelper;
  public final Rect epicenterRect;

  public EpicenterRectCallback(TransitionHelper transitionHelper, Rect epicenterRect) {
    this.transitionHelper = transitionHelper;
    this.epicenterRect = epicenterRect;
  }

  @Override
  public Rect onGetEpicenter(Transition transition) {
    return epicenterRect;
  }
}
