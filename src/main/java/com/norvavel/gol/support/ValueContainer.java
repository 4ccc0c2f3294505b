/*
 * Contract for a holder that can be given an int value or cleared.
 */
package com.norvavel.gol.support;

public interface ValueContainer {
    void setValue(int value);

    void clear();
}
