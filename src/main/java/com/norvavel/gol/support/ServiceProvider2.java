/*
 * Provider that builds a new ServiceImpl on every get. It resolves the context, app config, info
 * model and executor from their providers at that moment and passes them to the ServiceImpl
 * constructor in that order.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceProvider2 implements Provider {
  public final Provider3<Context> contextProvider;

  public final Provider3<AppConfig> configProvider;

  public final Provider3<InfoModel> infoProvider;

  public final Provider3<Executor> executorProvider;

  public ServiceProvider2(Provider3<Context> contextProvider, Provider3<AppConfig> configProvider, Provider3<InfoModel> infoProvider, Provider3<Executor> executorProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.infoProvider = infoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so two get calls produce two distinct ServiceImpl objects.
    // Dependencies are fetched left to right at call time, and any singleton sharing has to come
    // from the providers.
    return new ServiceImpl(contextProvider.get(),
        configProvider.get(),
        infoProvider.get(),
        executorProvider.get());
  }

  /**
   * Static factory equal to the constructor.
   */
  public static ServiceProvider2 create(Provider3<Context> contextProvider, Provider3<AppConfig> configProvider, Provider3<InfoModel> infoProvider, Provider3<Executor> executorProvider) {
    return new ServiceProvider2(contextProvider, configProvider, infoProvider, executorProvider);
  }
}
