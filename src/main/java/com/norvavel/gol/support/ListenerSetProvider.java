/*
 * Provider for a set of ExecutorHolder entries that is either empty or holds one entry. get()
 * always queries all three providers; when jsonProvider yields null the result is the empty set,
 * otherwise it is a singleton pairing the current ListenerSource with the current Executor.
 */
package com.norvavel.gol.support;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ListenerSetProvider implements Kxa {
  public final Provider3<ListenerSource> listenerSourceProvider;

  public final Provider3<Executor> executorProvider;

  public final Provider3<JSONObject> jsonProvider;

  public ListenerSetProvider(Provider3<ListenerSource> listenerSourceProvider,
      Provider3<Executor> executorProvider, Provider3<JSONObject> jsonProvider) {
    this.listenerSourceProvider = listenerSourceProvider;
    this.executorProvider = executorProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public final Object get() {
    ListenerSource listenerSource = listenerSourceProvider.get();
    Executor executor = executorProvider.get();
    Set<ExecutorHolder<ListenerSource>> set;
    // The JSON object is only tested for null and its contents are never read; for example, a null
    // object gives a set of size 0, and any object gives size 1.
    if (jsonProvider.get() == null) {
      set = Collections.emptySet();
    } else {
      set = Collections.singleton(new ExecutorHolder<>(listenerSource, executor));
    }
    Pxa.a(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  public static ListenerSetProvider create(
      Provider3<ListenerSource> listenerSourceProvider,
      Provider3<Executor> executorProvider,
      Provider3<JSONObject> jsonProvider) {
    return new ListenerSetProvider(listenerSourceProvider, executorProvider, jsonProvider);
  }
}
