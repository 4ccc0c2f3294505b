/*
 * Property adapter for animating a PointF on Yc.a: set forwards each value to object.b, while get
 * always returns null, so no current value can be read back.
 */
package com.norvavel.gol.support;

import android.graphics.PointF;
import android.util.Property;

import com.norvavel.gol.support.Yc;

public final class PointFProperty extends Property<Yc.a, PointF> {
    public PointFProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public void set(Yc.a object, PointF value) {
        object.b(value);
    }

    @Override
    public PointF get(Yc.a object) {
        return null;
    }
}
