/*
 * Every get() asks the held ServiceModule for its ServiceComponent through provideInstance, which
 * sends the result through NullChecks; the static method lets code obtain the component from a
 * module without building this factory.
 */
package com.norvavel.gol.support;

public final class ServiceComponentProvider implements InstanceFactory {
    public final ServiceModule module;

    public ServiceComponentProvider(ServiceModule module) {
        this.module = module;
    }

    public static ServiceComponent provideInstance(ServiceModule instance) {
        ServiceComponent component = instance.provideServiceComponent();
        NullChecks.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
        return component;
    }

    @Override
    public final Object get() {
        return provideInstance(module);
    }
}
