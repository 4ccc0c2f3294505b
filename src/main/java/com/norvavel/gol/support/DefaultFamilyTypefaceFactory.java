/*
 * Builds a Typeface from a single font family by calling Typeface's createFromFamiliesWithDefault
 * through reflection, on top of the support library's API 26 helper.
 * obtainCreateFromFamiliesWithDefaultMethod finds that method by its exact parameter types and
 * opens it for access, and createFromFamiliesWithDefault wraps one family in a matching array and
 * invokes it with "sans-serif" as the default family.
 */
package com.norvavel.gol.support;

import android.graphics.Typeface;
import android.support.v4.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultFamilyTypefaceFactory extends TypefaceCompatApi26Impl {

    @Override
    public Typeface createFromFamiliesWithDefault(Object fontFamily) {
        try {
            // The array's component type must be the inherited mFontFamily class, because the
            // reflected signature expects exactly that array type.
            Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, fontFamily);
            // Passing null as the receiver works only because the target method is static.
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray, "sans-serif", 0xffffffff, 0xffffffff);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, so a bad lookup surfaces as a crash.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method obtainCreateFromFamiliesWithDefaultMethod(Class firstFontFamilyClass) throws NoSuchMethodException {
        Class<Typeface> typeface = Typeface.class;
        String method = "createFromFamiliesWithDefault";
        Object familyArray = Array.newInstance(firstFontFamilyClass, 1);
        // getDeclaredMethod needs the exact types: a family array, a String and two primitive
        // ints.
        Class[] paramTypes = new Class[]{familyArray.getClass(), String.class, Integer.TYPE, Integer.TYPE};
        Method m = typeface.getDeclaredMethod(method, paramTypes);
        // setAccessible is needed because getDeclaredMethod also returns non-public methods, which
        // invoke would otherwise reject.
        m.setAccessible(true);
        return m;
    }
}
