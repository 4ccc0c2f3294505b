/*
 * Kxa whose get returns AdModule.provideHolders' set of ExecutorHolder. The static provideHolders
 * passes that set to Pxa.a with a non-null @Provides message before returning it, and create just
 * calls the constructor.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.support.Kxa;
import com.norvavel.gol.support.Pxa;

import java.util.Set;

public final class HolderSetProvider implements Kxa {

    public final AdModule module;

    public HolderSetProvider(AdModule module) {
        this.module = module;
    }

    public static HolderSetProvider create(AdModule module) {
        return new HolderSetProvider(module);
    }

    public static Set<ExecutorHolder<Item2>> provideHolders(AdModule module) {
        Set<ExecutorHolder<Item2>> holders = module.provideHolders();
        Pxa.a(holders, "Cannot return null from a non-@Nullable @Provides method");
        return holders;
    }

    @Override
    public final Object get() {
        return provideHolders(this.module);
    }
}
