/*
 * Forwards rewarded-video events to the registered BindTarget listeners. Each notify method passes
 * the matching BindTarget method to the inherited dispatch, and dispatchEvent passes a
 * BoundCallback carrying the event type, label and detail.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class RewardedVideoDispatcher extends ListenerRegistry<BindTarget> {
    public RewardedVideoDispatcher(Set<ExecutorHolder<BindTarget>> set) {
        super(set);
    }

    public final void notifyVideoReady() {
        dispatch(BindTarget::onVideoReady);
    }

    public final void notifyVideoStarted() {
        dispatch(BindTarget::onVideoStarted);
    }

    public final void notifyVideoClosed() {
        dispatch(BindTarget::onVideoClosed);
    }

    public final void notifyVideoCompleted() {
        dispatch(BindTarget::onRewardedVideoCompleted);
    }

    public final void notifyVideoFailed() {
        dispatch(BindTarget::onVideoFailed);
    }

    public final void dispatchEvent(EventType eventType, String label, String detail) {
        dispatch(new BoundCallback(eventType, label, detail));
    }
}
