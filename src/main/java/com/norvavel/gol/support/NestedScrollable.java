/*
 * Lets a caller ask whether nested scrolling is enabled and stop a nested scroll in progress.
 */
package com.norvavel.gol.support;

public interface NestedScrollable {
    void stopNestedScroll();
    boolean isNestedScrollingEnabled();
}
