/*
 * Declares four abstract getters through which subclasses supply the store, binder, scheduler and
 * impression manager.
 */
package com.norvavel.gol.support;

public abstract class AppComponent extends ComponentBase {

    public abstract Scope getStore();

    public abstract AdViewBinder getSecurity();

    public abstract Scheduler getScheduler();

    public abstract ViewImpressionManager getNetwork();

}
