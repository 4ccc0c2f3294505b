/*
 * Exposes one alpha value for all children of a ViewGroup as an animatable Property, so an
 * animator can fade the children together while the parent's own alpha is left alone. The value
 * last set is kept in a view tag, which get reads back.
 */
package com.norvavel.gol.support;

import android.util.Property;
import android.view.ViewGroup;

import com.galnelor.keepfit.girl.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Float childrenAlpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group whose tag was never set reports 1, fully opaque, so an animation that starts
        // from the current value begins at opaque.
        return childrenAlpha != null ? childrenAlpha : 1f;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        // Unboxing here means a null value throws before anything is stored.
        float childrenAlpha = value;
        object.setTag(R.id.mtrl_internal_children_alpha_tag, childrenAlpha);
        // Only the children present now are changed; a child added later keeps its own alpha until
        // the next set.
        int count = object.getChildCount();
        for (int i = 0; i < count; i++) {
            object.getChildAt(i).setAlpha(childrenAlpha);
        }
    }
}
