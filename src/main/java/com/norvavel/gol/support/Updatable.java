/*
 * Declares a single update callback that takes no arguments and returns nothing.
 */
package com.norvavel.gol.support;

public interface Updatable {
    void update();
}
