/*
 * Declares no members, so it can serve only as a type tag.
 */
package com.norvavel.gol.support;

public interface Marker {

}
