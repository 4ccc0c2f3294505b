/*
 * Event listener that holds its EventOwner only through a WeakReference, so registering it does
 * not keep the owner alive. Each event, if the owner is still reachable, triggers handleEvent on
 * the owner's target.
 */
package com.norvavel.gol.support;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakReferenceCallback implements EventListener<Object> {
  public WeakReference<EventOwner> ref;

  public WeakReferenceCallback(EventOwner owner) {
    this.ref = new WeakReference<>(owner);
  }

  @Override public final void onEvent(Object event, Map<String, String> paramsMap) {
    EventOwner owner = this.ref.get();
    // Once the owner has been garbage-collected, events are silently dropped.
    if (owner == null) return;
    // The event object and params map are not passed on; the target is only told that an event
    // happened.
    EventOwner.getTarget(owner).handleEvent();
  }
}
