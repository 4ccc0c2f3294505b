/*
 * One-shot pre-draw hook that hands the dependency, the view and the dependency's isExpanded value
 * to the behavior's a method, but only while ExpandableBehavior.a still reports the state captured
 * at construction.
 */
package com.norvavel.gol.support;

import android.support.design.transformation.ExpandableBehavior;
import android.view.View;
import android.view.ViewTreeObserver;

public class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final int expectedState;
    public final View view;
    public final ExpandableComponent dependency;

    public ExpandPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableComponent component) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.expectedState = i;
        this.dependency = component;
    }

    // Applies the pending expanded state once, before the first draw, if the behavior is still in the expected state
    @Override
    public boolean onPreDraw() {
        // Unregistering first makes the check run on a single frame.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (ExpandableBehavior.a(this.behavior) == this.expectedState) {
            this.behavior.a((View) this.dependency, this.view, this.dependency.isExpanded(), false);
        }
        // Returning false cancels this drawing pass so the updated state is drawn on the next one.
        return false;
    }
}
