/*
 * Generic marker interface with no members; T appears only in the type.
 */
package com.norvavel.gol.support;

public interface Tagged<T> {
}
