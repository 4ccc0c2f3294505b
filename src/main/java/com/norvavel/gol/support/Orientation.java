/*
 * Two-value enum naming a horizontal or vertical orientation.
 */
package com.norvavel.gol.support;

public enum Orientation {

    HORIZONTAL,
    VERTICAL;

    Orientation() {
    }
}
