/*
 * Passes each new touch-exploration state, together with the host given at construction, to
 * AccessibilityHost's static setter.
 */
package com.norvavel.gol.support;

public class TouchExplorationBridge implements Accessibility.TouchExplorationListener {
    public final AccessibilityHost owner;

    public TouchExplorationBridge(AccessibilityHost host) {
        this.owner = host;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        AccessibilityHost.setTouchExplorationState(owner, enabled);
    }
}
