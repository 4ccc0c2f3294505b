/*
 * Declares a final class with no fields or methods of its own.
 */
package com.norvavel.gol.support;

public final class ConstantsHolder {
}
