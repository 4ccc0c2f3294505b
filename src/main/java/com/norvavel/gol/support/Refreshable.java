/*
 * Declares a single no-argument refresh() operation that implementers define.
 */
package com.norvavel.gol.support;

public interface Refreshable {
    void refresh();
}
