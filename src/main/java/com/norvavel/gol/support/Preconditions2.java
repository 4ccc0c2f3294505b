/*
 * Static argument checks that return their input, so they can be used inline.
 * requireNonNullWithMessage turns the message into text with String.valueOf, so a null message
 * reads "null", and requireNonNegative accepts zero.
 */
package com.norvavel.gol.support;

public class Preconditions2 {
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    public static <T> T requireNonNullWithMessage(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return obj;
        }
    }

    public static int requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        } else {
            return value;
        }
    }
}
