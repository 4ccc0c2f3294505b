/*
 * Dependency factory that builds a new OnceListSubmitter on each get call, pulling an ItemModel
 * and a ListSink from the two stored providers at that moment rather than at construction; create
 * just wraps the constructor.
 */
package com.norvavel.gol.support;

public final class OnceListSubmitterFactory implements DependencyFactory {
    public final DependencyProvider<ItemModel> itemModelProvider;
    public final DependencyProvider<ListSink> listSinkProvider;

    public OnceListSubmitterFactory(DependencyProvider<ItemModel> provider, DependencyProvider<ListSink> provider2) {
        this.itemModelProvider = provider;
        this.listSinkProvider = provider2;
    }

    public static OnceListSubmitterFactory create(DependencyProvider<ItemModel> provider, DependencyProvider<ListSink> provider2) {
        return new OnceListSubmitterFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        return new OnceListSubmitter(itemModelProvider.get(), listSinkProvider.get());
    }
}
