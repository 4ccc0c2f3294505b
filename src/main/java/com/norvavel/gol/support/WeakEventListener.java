/*
 * Event listener that holds its owner only through a weak reference, so it does not keep the owner
 * reachable. Events that arrive after the owner is collected are dropped, and an eventName
 * parameter of "_ac" invokes the owner's callback.
 */
package com.norvavel.gol.support;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventListener implements EventListener<Object> {
    public WeakReference<EventOwner> targetRef;

    public WeakEventListener(EventOwner owner) {
        this.targetRef = new WeakReference<>(owner);
    }

    @Override
    public final void onEvent(Object event, Map<String, String> params) {
        EventOwner owner = targetRef.get();
        if (owner == null) return;

        String name = params.get("eventName");
        if ("_ac".equals(name)) {
            EventOwner.getCallback(owner).invoke();
        }
    }
}
