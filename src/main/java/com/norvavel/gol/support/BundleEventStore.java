/*
 * Merges incoming bundles into one shared Bundle and notifies every registered listener after each
 * merge; readers get a copy, so later merges don't change what they hold.
 */
package com.norvavel.gol.support;

import android.os.Bundle;

import java.util.Set;

public final  class BundleEventStore extends ListenerRegistry<Element> implements BundleSink {
    public Bundle data = new Bundle();


    public BundleEventStore(Set<ExecutorHolder<Element>> executors) {
        super(executors);
    }

    @Override
    public final synchronized void mergeBundle(String key, Bundle data) {
        this.data.putAll(data);
        dispatch(Element::onDataChanged);
    }

    public final synchronized Bundle copyBundle() {
        return new Bundle(data);
    }
}
