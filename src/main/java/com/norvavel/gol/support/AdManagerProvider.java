/*
 * Factory that creates a new AdManager on every get() call, drawing a Context, an AdBridge, an
 * ItemModel and an AppConfig from the four providers supplied at construction. Nothing is cached,
 * so two calls give two separate managers, and each call asks every provider again.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class AdManagerProvider implements Kxa {
  public final Provider3<Context> contextProvider;

  public final Provider3<AdBridge> adBridgeProvider;

  public final Provider3<ItemModel> itemModelProvider;

  public final Provider3<AppConfig> appConfigProvider;

  public AdManagerProvider(Provider3<Context> contextProvider,
      Provider3<AdBridge> adBridgeProvider, Provider3<ItemModel> itemModelProvider,
      Provider3<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.adBridgeProvider = adBridgeProvider;
    this.itemModelProvider = itemModelProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public final Object get() {
    return new AdManager(
          contextProvider.get(), 
          adBridgeProvider.get(), 
          itemModelProvider.get(), 
          appConfigProvider.get());
  }
}
