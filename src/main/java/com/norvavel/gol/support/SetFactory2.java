/*
 * Factory that yields a set holding at most one Service2. When the SERVICE_ENABLED flag is on, it
 * builds an AdConfig from the context, registers the name on it, wraps it with the map in a
 * MappedConfigHandler, and pairs that with the executor. Otherwise it yields an empty set.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class SetFactory2 implements ObjectFactory {
  public final Provider3<String> nameProvider;
  public final Provider3<Context> contextProvider;
  public final Provider3<Executor> executorProvider;
  public final Provider3<Map<EntryKey, EntryValue>> mapProvider;

  public SetFactory2(
      Provider3<String> nameProvider,
      Provider3<Context> contextProvider,
      Provider3<Executor> executorProvider,
      Provider3<Map<EntryKey, EntryValue>> mapProvider) {
    this.nameProvider = nameProvider;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public final Object get() {
    // All four providers are read before the flag is checked, so each one is consumed even when
    // the result is empty.
    String name = nameProvider.get();
    Context context = contextProvider.get();
    Executor executor = executorProvider.get();
    Map<EntryKey, EntryValue> map = mapProvider.get();
    ConfigFlag<Boolean> flag = Flags.SERVICE_ENABLED;
    Set<Service2<MappedConfigHandler>> factory;

    if (FlagStore.getInstance().get(flag).booleanValue()) {
      AdConfig adConfig = new AdConfig(new ContextSource(context));
      adConfig.register(new NameParameter(name));

      MappedConfigHandler app = new MappedConfigHandler(adConfig, map);

      Service2<MappedConfigHandler> service = new Service2<MappedConfigHandler>(app, executor);
      factory = Collections.singleton(service);

    } else {
      factory = Collections.emptySet();
    }
    NullCheck.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    // The raw Set cast is needed because get() is declared to return Object.
    return (Set) factory;
  }
}
