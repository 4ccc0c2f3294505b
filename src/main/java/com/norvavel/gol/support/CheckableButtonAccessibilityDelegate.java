/*
 * Reports a CheckableImageButton to accessibility services as a checkable control with its current
 * checked state. The node info is marked checkable and checked, and each accessibility event
 * carries the same state, so screen readers can announce toggles.
 */
package com.norvavel.gol.support;

import android.support.design.widget.CheckableImageButton;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // super runs first so the default node data is filled before the checkable fields are
        // added on top.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        // The state is read from the button on every call, so it follows changes without extra
        // bookkeeping.
        info.setChecked(button.isChecked());
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        // Events get the same live checked value as the node info, so announcements and node state
        // agree.
        event.setChecked(button.isChecked());
    }
}
