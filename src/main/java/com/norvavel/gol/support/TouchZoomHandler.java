/*
 * Zooms a hellocharts viewport around a point, either as an animated inertia zoom or as a direct
 * scale at a touch point. onTouchEvent must come first: it snapshots the viewport and the anchor
 * that applyInertia then scales on each frame while the DecelerateAnimator runs. Both paths end in
 * applyBounds, which writes only the axes that the orientation allows.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.model.Viewport;

public class TouchZoomHandler {

    public Orientation2 orientation;
    public DecelerateAnimator animator;
    public PointF anchor = new PointF();
    public PointF tempPoint = new PointF();
    public Viewport viewport = new Viewport();

    public TouchZoomHandler(Context context, Orientation2 orientation) {
        this.animator = new DecelerateAnimator(context);
        this.orientation = orientation;
    }

    public boolean onTouchEvent(MotionEvent event, ChartComputator computator) {
        // Stops any running zoom before the new snapshot is taken.
        animator.setFinished(true);
        // applyInertia always scales this fixed starting viewport, so the zoom doesn't compound
        // frame after frame.
        viewport.set(computator.getCurrentViewport());
        if (!computator.rawPixelsToDataPoint(event.getX(), event.getY(), anchor)) {
            return false;
        }
        // Starts the animator with 1 - 0.75 = 0.25.
        animator.start(1 - 0.75f);
        return true;
    }

    /**
     * Shrinks the snapshot by (1 - current value) while keeping the anchor at the same relative
     * spot. With left 0, width 100, anchor x 25 and value 0.25: leftScale is 0.25 and the width
     * becomes 75, so the new range is 6.25 to 81.25 with 25 still a quarter across.
     */
    public boolean applyInertia(ChartComputator computator) {
        if (animator.update()) {
            float nextWidth = viewport.width() * (1 - animator.getCurrentValue());
            float nextHeight = viewport.height() * (1 - animator.getCurrentValue());
            float left = anchor.x - viewport.left;
            float leftScale = left / viewport.width();
            float bottom = anchor.y - viewport.bottom;
            float bottomScale = bottom / viewport.height();
            applyBounds(computator, anchor.x - leftScale * nextWidth, anchor.y + (1 - bottomScale) * nextHeight, anchor.x
                    + (1 - leftScale) * nextWidth, anchor.y - bottomScale * nextHeight);
            return true;
        }
        return false;
    }

    /**
     * Multiplies the current width and height by distanceX. Returns false when (x, y) doesn't map
     * to a data point.
     */
    public boolean panBy(ChartComputator computator, float x, float y, float distanceX) {
        float newWidth = computator.getCurrentViewport().width() * distanceX;
        float newHeight = computator.getCurrentViewport().height() * distanceX;
        if (!computator.rawPixelsToDataPoint(x, y, tempPoint)) {
            return false;
        }
        // Places the new viewport so the data point under the pixel stays under that same pixel,
        // scaling the pixel offset from the content edge by data units per pixel.
        float left = tempPoint.x - ((x - computator.getContentRectMinusAllMargins().left) * (newWidth / computator.getContentRectMinusAllMargins().width()));
        float top = tempPoint.y + ((y - computator.getContentRectMinusAllMargins().top) * (newHeight / computator.getContentRectMinusAllMargins().height()));
        applyBounds(computator, left, top, left + newWidth, top - newHeight);
        return true;
    }

    /**
     * For HORIZONTAL or VERTICAL only that axis changes and the other keeps its old bounds. Any
     * other orientation, including null, leaves the viewport as it is.
     */
    public final void applyBounds(ChartComputator computator, float left, float top, float right, float bottom) {
        Viewport old = computator.getCurrentViewport();
        if (Orientation2.HORIZONTAL_AND_VERTICAL == this.orientation) {
            computator.setCurrentViewport(left, top, right, bottom);
        } else if (Orientation2.HORIZONTAL == this.orientation) {
            computator.setCurrentViewport(left, old.top, right, old.bottom);
        } else if (Orientation2.VERTICAL == this.orientation) {
            computator.setCurrentViewport(old.left, top, old.right, bottom);
        }
    }

    public Orientation2 getDirection() {
        return this.orientation;
    }

    public void setDirection(Orientation2 orientation) {
        this.orientation = orientation;
    }
}
