/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.norvavel.gol.support;

public final class Placeholder3 {
}
