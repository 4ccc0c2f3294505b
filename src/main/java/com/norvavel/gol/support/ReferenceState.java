/*
 * Snapshot of a ConstraintWidget's position, size and anchor connections. The constructor records
 * x, y, width, height and one ReferenceEntry per anchor. widgetUpdate writes these back onto a
 * widget, and refresh reads them again from a widget. Entries are created only in the constructor,
 * so widgetUpdate and refresh rely on the target widget having the same anchor types.
 */
package com.norvavel.gol.support;

import android.support.constraint.solver.widgets.ConstraintAnchor;
import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ReferenceState {
    public ArrayList<ReferenceEntry> children = new ArrayList<>();
    /**
     * These four hold x, y, width and height, in that order.
     */
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;

    public ReferenceState(ConstraintWidget constraintWidget) {
        this.firstValue = constraintWidget.getX();
        this.secondValue = constraintWidget.getY();
        this.thirdValue = constraintWidget.getWidth();
        this.fourthValue = constraintWidget.getHeight();
        ArrayList<ConstraintAnchor> anchors = constraintWidget.getAnchors();
        int size = anchors.size();
        for (int i = 0; i < size; i++) {
            this.children.add(new ReferenceEntry(anchors.get(i)));
        }
    }

    /**
     * Restores the geometry first, then reconnects each saved anchor type to its saved target with
     * the saved margin, strength and creator.
     */
    public void widgetUpdate(ConstraintWidget constraintWidget) {
        constraintWidget.setX(this.firstValue);
        constraintWidget.setY(this.secondValue);
        constraintWidget.setWidth(this.thirdValue);
        constraintWidget.setHeight(this.fourthValue);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).writeTo(constraintWidget);
        }
    }

    /**
     * Overwrites the stored values in place, keeping the same entries, so the list length stays as
     * the constructor found it.
     */
    public void refresh(ConstraintWidget constraintWidget) {
        this.firstValue = constraintWidget.getX();
        this.secondValue = constraintWidget.getY();
        this.thirdValue = constraintWidget.getWidth();
        this.fourthValue = constraintWidget.getHeight();
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).readFrom(constraintWidget);
        }
    }

    /**
     * One anchor connection: the anchor, its target, its margin (hash), its strength and its
     * connection creator (index).
     */
    static class ReferenceEntry {
        public ConstraintAnchor reference;
        public ConstraintAnchor referent;
        public int hash;
        public ConstraintAnchor.Strength strengthType;
        public int index;

        public ReferenceEntry(ConstraintAnchor anchor) {
            this.reference = anchor;
            this.referent = anchor.getTarget();
            this.hash = anchor.getMargin();
            this.strengthType = anchor.getStrength();
            this.index = anchor.getConnectionCreator();
        }

        public void writeTo(ConstraintWidget constraintWidget) {
            // Looks up the anchor by type on the given widget, so a snapshot can be applied to a
            // widget other than the one it came from.
            constraintWidget.getAnchor(this.reference.getType()).connect(this.referent, this.hash, this.strengthType, this.index);
        }

        public void readFrom(ConstraintWidget constraintWidget) {
            // Replaces the stored anchor with the widget's anchor of the same type.
            this.reference = constraintWidget.getAnchor(this.reference.getType());
            ConstraintAnchor anchor = this.reference;
            if (anchor != null) {
                this.referent = anchor.getTarget();
                this.hash = this.reference.getMargin();
                this.strengthType = this.reference.getStrength();
                this.index = this.reference.getConnectionCreator();
                return;
            }
            // If the widget has no such anchor, the entry resets to no target, zero margin, STRONG
            // strength and creator 0.
            this.referent = null;
            this.hash = 0;
            this.strengthType = ConstraintAnchor.Strength.STRONG;
            this.index = 0;
        }
    }
}
