/*
 * Provider that, on each get, takes a Client from the injected provider and wraps it in a new
 * Service2 bound to Executor2.DEFAULT. The not-null check follows the rule for non-nullable
 * provider methods.
 */
package com.norvavel.gol.support;

public final class ProvidesFactory implements Provider {
    public final DataModule module;
    public final Provider3<Client> provider;

    public ProvidesFactory(DataModule dataModule, Provider3<Client> provider3) {
        this.module = dataModule;
        this.provider = provider3;
    }

    public static ProvidesFactory create(DataModule dataModule, Provider3<Client> provider3) {
        return new ProvidesFactory(dataModule, provider3);
    }

    public final Object get() {
        Client client = this.provider.get();
        Service2<Client> service = new Service2<>(client, Executor2.DEFAULT);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
