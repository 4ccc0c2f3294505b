/*
 * Growable array of constraint widgets; clear resets the count but keeps the slots and their
 * references.
 */
package com.norvavel.gol.support;

import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.Arrays;

public class NodeList extends ConstraintWidget {

    public ConstraintWidget[] items = new ConstraintWidget[4];
    public int size = 0;

    public void clear() {
        size = 0;
    }


    public void add(ConstraintWidget node) {
        // Doubles the capacity when full, e.g. the fifth add grows the array from 4 slots to 8.
        if (size + 1 > items.length) {
            items = Arrays.copyOf(items, items.length * 2);
        }
        items[size] = node;
        size = size + 1;
    }
}
