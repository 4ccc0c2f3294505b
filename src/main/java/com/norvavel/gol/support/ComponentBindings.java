/*
 * Abstract contract whose implementations build the top-level component, and a child component or
 * child factory from a provider source, delegate holder and engine. They also expose entries, an
 * event source and a schedule.
 */
package com.norvavel.gol.support;

public abstract class ComponentBindings {
  public abstract AppComponent createComponent();
  public abstract ChildComponent createSubcomponent(ProviderSource sourcePluginBindings,
      DelegateHolder annotations, ChildEngine subcomponentProcessingEngine);
  public abstract ChildComponentFactory createSubcomponentFactory(ProviderSource sourcePluginBindings,
      DelegateHolder annotations, FactoryEngine subcomponentProcessingEngine);
  public abstract EntryCollection<BindingEntry> getEntries();
  public abstract PendingResult<BindingHolder> getEventSource();
  public abstract Schedule getSchedule();
}
