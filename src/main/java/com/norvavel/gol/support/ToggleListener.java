/*
 * A callback interface with one method that receives a boolean enabled state.
 */
package com.norvavel.gol.support;

public interface ToggleListener {

    void onChanged(boolean isEnabled);

}
