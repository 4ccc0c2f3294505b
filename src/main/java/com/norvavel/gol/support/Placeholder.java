/*
 * Declares an empty final class with no fields or methods.
 */
package com.norvavel.gol.support;

public final class Placeholder {
}
