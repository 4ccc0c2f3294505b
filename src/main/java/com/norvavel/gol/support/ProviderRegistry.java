/*
 * Looks up an AdLoader2 for a string key in two stages. It tries the direct map first, then falls
 * back according to the numeric case: case 1 asks a parent registry and wraps its loader, and case
 * 4 searches the factory map and then the named map and wraps the hit. Every miss, and every case
 * other than 1 and 4, returns null rather than throwing.
 */
package com.norvavel.gol.support;

import java.util.Map;

public final class ProviderRegistry implements AdLoaderFactory2<BindingHolder> {
  public final Map<String, AdLoader2<BindingHolder>> providersByName;
  public final Map<String, AdLoader2<EntryValue>> namedProviders;
  public final Map<String, FactoryHandle<EntryValue>> factoryProviders;
  public final Provider3<AdLoaderFactory2<AdContainer>> parentRegistry;
  public final ProvidedValue hostEnv;

  public ProviderRegistry(
      Map<String, AdLoader2<BindingHolder>> providersByName,
      Map<String, AdLoader2<EntryValue>> namedProviders,
      Map<String, FactoryHandle<EntryValue>> factoryProviders,
      Provider3<AdLoaderFactory2<AdContainer>> parentRegistry,
      ProvidedValue hostEnv) {
    this.providersByName = providersByName;
    this.namedProviders = namedProviders;
    this.factoryProviders = factoryProviders;
    this.parentRegistry = parentRegistry;
    this.hostEnv = hostEnv;
  }

  @Override
  public final AdLoader2<BindingHolder> createAdLoader(int targetCase, String uniqueKey) {
    // Keys not bound directly are resolved through the parent registry (case 1)
    // or through the named maps (case 4).
    AdLoader2<BindingHolder> uniqueKeyBinding = providersByName.get(uniqueKey);
    // A direct binding wins for any case, even one the switch does not handle.
    if (uniqueKeyBinding != null) {
      return uniqueKeyBinding;
    }
    switch (targetCase) {
      case 1:
        // Without a host value the parent is never asked. parentRegistry.get() runs only on this
        // path, so the parent is obtained per lookup and only when needed.
        if (hostEnv.getValue() == null) {
          return null;
        }
        AdLoader2<AdContainer> adLoader = parentRegistry.get().createAdLoader(targetCase, uniqueKey);
        return adLoader == null ? null : BindingHolder.fromLoader(adLoader);
      case 4:
        // Factories are checked before named loaders, so a key found in both maps resolves to its
        // factory.
        FactoryHandle<EntryValue> factory = factoryProviders.get(uniqueKey);
        if (factory != null) {
          return BindingHolder.fromFactory(factory);
        }
        AdLoader2<EntryValue> namedAdLoader = namedProviders.get(uniqueKey);
        if (namedAdLoader != null) {
          return BindingHolder.fromLoader(namedAdLoader);
        }
        return null;
      default:
        return null;
    }
  }
}
