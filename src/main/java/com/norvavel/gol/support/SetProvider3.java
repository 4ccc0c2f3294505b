/*
 * Each get() returns the module's Set of ExecutorHolder<Item> from getItems after NullChecks
 * rejects a null set; create is a static shorthand for the constructor, and nothing is cached
 * between calls.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class SetProvider3 implements InstanceFactory {
    public final AdModule module;

    public SetProvider3(AdModule module) {
        this.module = module;
    }

    public static SetProvider3 create(AdModule module) {
        return new SetProvider3(module);
    }

    @Override
    public final Object get() {
        Set<ExecutorHolder<Item>> items = module.getItems();
        NullChecks.checkNotNull(items, "Cannot return null from a non-@Nullable @Provides method");
        return items;
    }
}
