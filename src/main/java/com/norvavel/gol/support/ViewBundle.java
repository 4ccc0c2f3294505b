/*
 * Immutable holder that ties a view to its ad presenter, data source and media view. It offers a
 * getter for each and a factory for a listener broadcast.
 */
package com.norvavel.gol.support;

import android.view.View;

import java.util.Set;

public class ViewBundle {

    public final View view;

    public final AdBridge presenter;

    public final DataSource dataSource;

    public final AdMediaView eventSink;

    public ViewBundle(View container, AdBridge presenter, DataSource dataSource, AdMediaView eventSink) {
        this.view = container;
        this.presenter = presenter;
        this.dataSource = dataSource;
        this.eventSink = eventSink;
    }

    public final View getView() {
        return this.view;
    }

    public final AdBridge getPresenter() {
        return this.presenter;
    }

    public final DataSource getDataSource() {
        return this.dataSource;
    }

    public final AdMediaView getEventSink() {
        return this.eventSink;
    }

    /**
     * Uses none of the bundle's fields; each call returns a new ListenerBroadcast over the given
     * subscribers.
     */
    public ListenerBroadcast createBinder(Set<Service2<BannerListener>> subscribers) {
        return new ListenerBroadcast(subscribers);
    }

}
