/*
 * A final class with no members and no behavior.
 */
package com.norvavel.gol.support;

public final class EmptyMarker {

}
