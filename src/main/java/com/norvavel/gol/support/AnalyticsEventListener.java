/*
 * Forwards an event to the owning AdEventController's delegate only when the controller's static
 * shouldHandle check accepts the parameter map. The event object itself is never read.
 */
package com.norvavel.gol.support;

import java.util.Map;

public final class AnalyticsEventListener implements EventListener<Object> {
    public final AdEventController owner;

    public AnalyticsEventListener(AdEventController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object event, Map<String, String> params) {
        if (!AdEventController.shouldHandle(this.owner, params)) {
            return;
        }

        AdEventController.getDelegate(this.owner).handleEvent();
    }
}
