/*
 * Provider that pairs a HeadingListener with an Executor: each get() pulls one of each from its
 * providers and wraps them in a new ExecutorHolder. The WebViewHolder given to the constructor or
 * create() is stored, but get() never reads it.
 */
package com.norvavel.gol.support;

import java.util.concurrent.Executor;

public final class ExecutorHolderProvider implements Kxa {
  public final WebViewHolder webViewHolder;

  public final Provider3<HeadingListener> listenerProvider;

  public final Provider3<Executor> executorProvider;

  public ExecutorHolderProvider(WebViewHolder webViewHolder,
      Provider3<HeadingListener> listenerProvider, Provider3<Executor> executorProvider) {
    this.webViewHolder = webViewHolder;
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Both providers are queried on every call, so nothing is cached between calls.
    HeadingListener listener = listenerProvider.get();
    Executor executor = executorProvider.get();
    ExecutorHolder<HeadingListener> holder = new ExecutorHolder<>(listener, executor);
    Pxa.a(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }

  public static ExecutorHolderProvider create(WebViewHolder webViewHolder,
      Provider3<HeadingListener> listenerProvider, Provider3<Executor> executorProvider) {
    return new ExecutorHolderProvider(webViewHolder, listenerProvider, executorProvider);
  }
}
