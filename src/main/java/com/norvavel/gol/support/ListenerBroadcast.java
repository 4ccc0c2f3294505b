/*
 * A single BannerListener that forwards notifyUpdate through the inherited dispatch to the
 * listeners in the holder set given at construction.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class ListenerBroadcast extends ListenerRegistry<BannerListener> implements BannerListener {
    public ListenerBroadcast(Set<ExecutorHolder<BannerListener>> holders) {
        super(holders);
    }

    @Override
    public final void notifyUpdate() {
        dispatch(BannerListener::notifyUpdate);
    }
}
