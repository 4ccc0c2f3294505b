package com.norvavel.gol.support;

import android.view.ViewGroup;

public class TransitionListener extends TransitionListenerBase {
    public final BarHost host;
    public final ViewGroup container;
    public boolean dismissed = false;

    public TransitionListener(BarHost host, ViewGroup container) {
        this.host = host;
        this.container = container;
    }

    @Override
    public void onTransitionStart(Transition2 transition) {
        LayoutSuppressor.suppressLayout(container, false);
    }

    @Override
    public void onTransitionResume(Transition2 transition) {
        LayoutSuppressor.suppressLayout(container, true);
    }

    /**
     * Removes itself so it runs once per transition. When dismissed, layout suppression is left as
     * it is.
     */
    @Override
    public void onTransitionEnd(Transition2 transition) {
        if (!dismissed) {
            LayoutSuppressor.suppressLayout(container, false);
        }
        transition.removeListener(this);
    }
}
