/*
 * Epicenter callback that carries a transition owner and a rectangle and adds no methods of its
 * own.
 */
package com.norvavel.gol.support;

import android.graphics.Rect;

public class RectHolder2 extends Transition2.EpicenterCallback {
    public final FragmentTransitionImpl owner;
    public final Rect rect;

    public RectHolder2(FragmentTransitionImpl owner, Rect rect) {
        this.owner = owner;
        this.rect = rect;
    }
}
