/*
 * Final class with no members; it holds no state and can't be subclassed.
 */
package com.norvavel.gol.support;

public final class EmptyPlaceholder {
}
