/*
 * Final class that declares no members and holds no state.
 */
package com.norvavel.gol.support;

public final class EmptyHolder {
}
