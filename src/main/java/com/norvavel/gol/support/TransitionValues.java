/*
 * Holds a view together with a map of its captured property values and the list of transitions
 * that target it.
 */
package com.norvavel.gol.support;

import android.support.transition.Transition;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {
    public final Map<String, Object> values = new HashMap();
    public final ArrayList<Transition> targetedTransitions = new ArrayList();
    public View view;

    public boolean equals(Object other) {
        // Equality compares the view by identity and the values map by content.
        // targetedTransitions is ignored.
        if ((other instanceof TransitionValues) && this.view == ((TransitionValues) other).view && this.values.equals(((TransitionValues) other).values)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the same two parts as equals, so equal objects hash alike. view must be set first,
        // or this dereference throws, and so does toString, which calls it.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    public String toString() {
        String returnValue = ("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n") + "    view = " + this.view + "\n";
        String returnValue2 = returnValue + "    values:";
        for (String s : this.values.keySet()) {
            returnValue2 = returnValue2 + "    " + s + ": " + this.values.get(s) + "\n";
        }
        return returnValue2;
    }
}
