/*
 * Asks the host to refresh its layout before every draw pass of the observed tree; returning true
 * lets that pass go ahead, while false would cancel the frame.
 */
package com.norvavel.gol.support;

import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PreDrawHost fragment;

    public PreDrawListener(PreDrawHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {

        fragment.refreshLayout();
        return true;
    }
}
