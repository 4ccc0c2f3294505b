/*
 * A TransitionBase.BoundsCallback that holds the TransitionHelper and Rect given to its
 * constructor.
 */
package com.norvavel.gol.support;

import android.graphics.Rect;

public class RectHolder extends TransitionBase.BoundsCallback {
    public final Rect bounds;
    public final TransitionHelper parent;

    public RectHolder(TransitionHelper parent, Rect bounds) {
        this.parent = parent;
        this.bounds = bounds;
    }
}
