/*
 * Dependency factory that builds a new EventViewController on each get call from five injected
 * providers. The providers are only stored at construction and queried inside get, so each call
 * pulls current values; create is a static shortcut for the constructor.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.view.View;

public final class EventViewControllerFactory implements DependencyFactory {
    public final DependencyProvider<EventHandler> handlerProvider;
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<EventCallback> callbackProvider;
    public final DependencyProvider<View> viewProvider;
    /**
     * get unboxes this provider's value with intValue, so a null size throws NullPointerException.
     */
    public final DependencyProvider<Integer> sizeProvider;

    public EventViewControllerFactory(DependencyProvider<EventHandler> provider, DependencyProvider<Context> provider2, DependencyProvider<EventCallback> provider3, DependencyProvider<View> provider4, DependencyProvider<Integer> provider5) {
        this.handlerProvider = provider;
        this.contextProvider = provider2;
        this.callbackProvider = provider3;
        this.viewProvider = provider4;
        this.sizeProvider = provider5;
    }

    public static EventViewControllerFactory create(DependencyProvider<EventHandler> provider, DependencyProvider<Context> provider2, DependencyProvider<EventCallback> provider3, DependencyProvider<View> provider4, DependencyProvider<Integer> provider5) {
        return new EventViewControllerFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor's order: handler, context, callback, view, size.
        return new EventViewController(
                handlerProvider.get(),
                contextProvider.get(),
                callbackProvider.get(),
                viewProvider.get(),
                sizeProvider.get().intValue()
        );
    }
}
