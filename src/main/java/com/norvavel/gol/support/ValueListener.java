/*
 * Callback contract with one method that receives an int value.
 */
package com.norvavel.gol.support;

public interface ValueListener {
    void onValue(int value);
}
