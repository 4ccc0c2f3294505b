/*
 * Single-method interface that takes no arguments and returns nothing, so a lambda or method
 * reference can implement it.
 */
package com.norvavel.gol.support;

public interface VoidCallback {
    void execute();
}
