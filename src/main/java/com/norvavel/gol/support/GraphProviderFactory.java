/*
 * Builds a dependency graph on every get() call and returns the factory that graph yields. get()
 * reads one value from each of the five providers, takes a GraphBuilder from the component, adds
 * six modules to it and builds it. The resulting factory goes through checkNotNull and is returned
 * as a plain Object.
 */
package com.norvavel.gol.support;

public final class GraphProviderFactory implements Provider {
    public final Provider3<AppComponent2> componentProvider;

    public final Provider3<AdRequestConfig.Builder> moduleBuilderProvider;

    public final Provider3<AdModule> dataModuleProvider;

    public final Provider3<NetworkModule> networkModuleProvider;

    public final Provider3<Session> storageModuleProvider;

    public GraphProviderFactory(Provider3<AppComponent2> componentProvider, Provider3<AdRequestConfig.Builder>
            moduleBuilderProvider, Provider3<AdModule> dataModuleProvider, Provider3<NetworkModule> networkModuleProvider, Provider3<Session> storageModuleProvider) {
        this.componentProvider = componentProvider;
        this.moduleBuilderProvider = moduleBuilderProvider;
        this.dataModuleProvider = dataModuleProvider;
        this.networkModuleProvider = networkModuleProvider;
        this.storageModuleProvider = storageModuleProvider;
    }

    @Override
    public final Object get() {
        // All five providers are read before the builder is touched, and each get() call repeats
        // every lookup and the whole build.
        AppComponent2 mainComponent = componentProvider.get();
        AdRequestConfig.Builder adModuleBuilder = moduleBuilderProvider.get();
        AdModule dataModule = dataModuleProvider.get();
        NetworkModule networkModule = networkModuleProvider.get();
        Session storageModule = storageModuleProvider.get();
        GraphBuilder builder = mainComponent.getMemoryCache();
        builder.addModule(adModuleBuilder.build());
        builder.addModule(dataModule);
        builder.addModule(networkModule);
        // ContextModule and ConfigModule receive null rather than a provided value; SessionModule
        // wraps the Session from storageModuleProvider.
        builder.addModule(new ContextModule(null));
        builder.addModule(new SessionModule(storageModule));
        builder.addModule(new ConfigModule(null));
        AdLoaderFactory2<AdContainer> container = builder.build().getFactory();
        Preconditions.checkNotNull(container, "Cannot return null from a non-@Nullable @Provides method");
        return container;
    }
}
