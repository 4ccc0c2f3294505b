/*
 * Controls layout suppression on a container while a ChangeBounds transition runs. Start clears
 * suppression and resume turns it on. End clears it only when dismissed is false and then detaches
 * this listener.
 */
package com.norvavel.gol.support;

import android.support.transition.ChangeBounds;
import android.support.transition.Transition;
import android.support.transition.TransitionListenerAdapter;
import android.view.ViewGroup;

public class TransitionListener extends TransitionListenerAdapter {
    public final ChangeBounds host;
    public final ViewGroup container;
    public boolean dismissed = false;

    public TransitionListener(ChangeBounds host, ViewGroup container) {
        this.host = host;
        this.container = container;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Layout is allowed again as soon as the transition starts.
        container.suppressLayout(false);
    }

    @Override
    public void onTransitionResume(Transition transition) {
        container.suppressLayout(true);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (!dismissed) {
            container.suppressLayout(false);
        }
        // Removing itself means the listener handles one run only and the transition stops holding
        // a reference to the container.
        transition.removeListener(this);
    }
}
