/*
 * Applies fixed settings to a SwipeDismissBehavior and, for touches on the coordinator, calls
 * pc.a().b(dragCallback) when a press lands on the child and pc.a().c(dragCallback) when the
 * gesture ends or is cancelled. Only Ub views count as swipeable.
 */
package com.norvavel.gol.support;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.MotionEvent;
import android.view.View;

import com.norvavel.gol.support.Ub;
import com.norvavel.gol.support.pc;

public class SwipeDismissHelper {
    /**
     * Never assigned in this class; callers must set it before touches arrive, or null is passed
     * on.
     */
    public pc.a dragCallback;

    public SwipeDismissHelper(SwipeDismissBehavior<?> behavior) {
        behavior.b(0.1F);
        behavior.a(0.6F);
        behavior.a(0);
    }

    public boolean isSwipeable(View child) {
        return child instanceof Ub;
    }

    public void handleTouch(CoordinatorLayout parent, View child, MotionEvent event) {
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are truncated to int before the hit test, and a press outside the
                // child triggers nothing.
                if (parent.a(child, (int)event.getX(), (int)event.getY())) {
                    pc.a().b(this.dragCallback);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Release and cancel share one path, so an interrupted gesture is handled exactly like
            // a finger lift.
            case MotionEvent.ACTION_CANCEL:
                pc.a().c(this.dragCallback);
        }
    }
}
