/*
 * Maps animated property names to Ra timing objects held in an Rg, and builds such maps from
 * animator resources. loadFromResource inflates a resource and unpacks an AnimatorSet's direct
 * children. fromAnimators feeds each animator to addAnimator, which stores Ra.a(animator) under
 * the ObjectAnimator's property name and rejects any other animator type. totalDuration reports
 * the largest a() + b() over the stored timings.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;

import com.norvavel.gol.support.Ra;
import com.norvavel.gol.support.Rg;

import java.util.ArrayList;
import java.util.List;

public class MotionSpec {
    public final Rg<String, Ra> timings = new Rg<>();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && MotionSpec.class == object.getClass()) {
            MotionSpec that = (MotionSpec) object;
            return this.timings.equals(that.timings);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }

    /**
     * An absent or null-valued entry throws IllegalArgumentException instead of returning null, so
     * call hasTiming first when absence is possible.
     */
    public Ra getTiming(String propertyName) {
        if (this.hasTiming(propertyName)) {
            return this.timings.get(propertyName);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void putTiming(String propertyName, Ra timing) {
        this.timings.put(propertyName, timing);
    }

    public boolean hasTiming(String propertyName) {
        return this.timings.get(propertyName) != null;
    }

    /**
     * Timings with a()+b() of 100+200 and 50+300 give max(300, 350) = 350; an empty spec returns
     * 0.
     */
    public long totalDuration() {
        long totalDuration = 0L;
        int count = this.timings.size();

        for (int i = 0; i < count; ++i) {
            Ra timing = this.timings.e(i);
            totalDuration = Math.max(totalDuration, timing.a() + timing.b());
        }

        return totalDuration;
    }

    public static MotionSpec loadFromResource(Context context, int resId) {

        // Any failure here is caught and logged, and the method then returns null; this includes
        // addAnimator rejecting a non-ObjectAnimator child.
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            // Only the set's direct children are read, so a set nested inside a set reaches
            // addAnimator as a non-ObjectAnimator.
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                List<Animator> animators = new ArrayList();
                animators.add(animator);
                return fromAnimators(animators);
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resId), e);
        }
        // null also results when the inflater returns null.
        return null;

    }

    public static MotionSpec fromAnimators(List<Animator> animators) {
        MotionSpec spec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; ++i) {
            addAnimator(spec, (Animator) animators.get(i));
        }
        return spec;
    }

    public static void addAnimator(MotionSpec spec, Animator animator) {
        if (animator instanceof ObjectAnimator) {
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            spec.putTiming(objectAnimator.getPropertyName(), Ra.a(objectAnimator));
        } else {
            throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
        }
    }
}
