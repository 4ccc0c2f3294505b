/*
 * Declares a final class with no fields or methods; it holds no state and has no behaviour.
 */
package com.norvavel.gol.support;

public final class EmptyHolder2 {
}
