/*
 * Drag callback that reads and updates one shared BottomSheetBehavior. It decides whether a
 * touched view may be captured and forwards each vertical move to the behavior. It keeps the
 * horizontal position fixed and limits vertical movement to a range taken from the behavior. On
 * release it picks a target top and a state code, then settles the view there.
 */
package com.norvavel.gol.support;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import java.lang.ref.WeakReference;

public class BottomSheetDragCallback extends DragHelper.Callback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    /**
     * Capture is refused when l is 1 or x is set. It is also refused when l is 3, the pointer id
     * equals v, and the view held in s can still scroll upward. Otherwise only the view held in r
     * can be captured.
     */
    public boolean tryCaptureView(View view, int i) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.l == 1) {
            return false;
        }
        View view2;
        if (bottomSheetBehavior.x) {
            return false;
        }
        if (bottomSheetBehavior.l == 3 && bottomSheetBehavior.v == i) {
            WeakReference weakReference = bottomSheetBehavior.s;
            view2 = (View) weakReference.get();
            if (view2 != null && view2.canScrollVertically(-1)) {
                return false;
            }
        }
        WeakReference weakReference2 = this.behavior.r;
        boolean z = (weakReference2 == null || weakReference2.get() != view) ? false : true;
        return z;
    }

    public void onViewPositionChanged(View view, int i, int i2, int i3, int i4) {
        this.behavior.a(i2);
    }

    public void onViewDragStateChanged(int i) {
        // Only drag state 1 is passed on to the behavior; other states change nothing here.
        if (i == 1) {
            this.behavior.c(1);
        }
    }

    public void onViewReleased(View view, float f, float f2) {
        int i;
        int i2;
        // A negative f2 takes this branch. If BottomSheetBehavior.a is true, the target is g with
        // state 3. Otherwise a top greater than h settles at h with state 6, and any other top
        // settles at 0 with state 3.
        if (f2 < 0.0f) {
            if (BottomSheetBehavior.a(this.behavior)) {
                i2 = this.behavior.g;
                i = 3;
            } else {
                i = view.getTop();
                int i3 = this.behavior.h;
                if (i > i3) {
                    i = 6;
                    i2 = i3;
                } else {
                    i2 = 0;
                    i = 3;
                }
            }
        } else if (this.behavior.j && this.behavior.a(view, f2) && (view.getTop() > this.behavior.i || Math.abs(f) < Math.abs(f2))) {
            i2 = this.behavior.q;
            i = 5;
        } else if (f2 != 0.0f && !(Math.abs(f) > Math.abs(f2))) {
            i2 = this.behavior.i;
            i = 4;
        } else {
            // Without a deciding fling, the nearest candidate wins. Example with a false, h 400
            // and i 900: top 300 is 300 from 0 and 600 from i, so it settles at 0 with state 3.
            // Top 700 is 300 from h but 200 from i, so it settles at i with state 4.
            int i3 = view.getTop();
            if (BottomSheetBehavior.a(this.behavior)) {
                if (Math.abs(i3 - this.behavior.g) < Math.abs(i3 - this.behavior.i)) {
                    i2 = this.behavior.g;
                    i = 3;
                } else {
                    i2 = this.behavior.i;
                    i = 4;
                }
            } else {
                int i4 = this.behavior.h;
                if (i3 >= i4) {
                    if (Math.abs(i3 - i4) < Math.abs(i3 - this.behavior.i)) {
                        i2 = this.behavior.h;
                        i = 6;
                    } else {
                        i2 = this.behavior.i;
                        i = 4;
                    }
                } else if (i3 < Math.abs(i3 - this.behavior.i)) {
                    i2 = 0;
                    i = 3;
                } else {
                    i2 = this.behavior.h;
                    i = 6;
                }
            }
        }
        // If settleCapturedViewAt returns true, the state becomes 2 and a c runnable carrying the
        // chosen state is posted for the next animation frame. Otherwise the chosen state is set
        // at once.
        if (this.behavior.m.settleCapturedViewAt(view.getLeft(), i2)) {
            this.behavior.c(2);
            ClipUtil.postOnAnimation(view, this.behavior.new c(view, i));
        } else {
            this.behavior.c(i);
        }
    }

    public int clampViewPositionHorizontal(View view, int i, int i2) {
        return view.getLeft();
    }

    public int clampViewPositionVertical(View view, int i, int i2) {
        int b = BottomSheetBehavior.b(this.behavior);
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        return MathUtil.clamp(i, b, bottomSheetBehavior.j ? bottomSheetBehavior.q : bottomSheetBehavior.i);
    }

    public int getViewVerticalDragRange(View view) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        return bottomSheetBehavior.j ? bottomSheetBehavior.q : bottomSheetBehavior.i;
    }
}
