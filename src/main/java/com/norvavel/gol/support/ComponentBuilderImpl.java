/*
 * Collects the modules for a ComponentImpl and builds it. AdRequestConfig and EventModule are set
 * only through their chainable setters, each of which first passes the value to Pxa.a.
 * ThreadModule and ProviderModule are created with defaults in build() if they are still null.
 */
package com.norvavel.gol.support;

public final class ComponentBuilderImpl implements ComponentBuilder {
  public final ApplicationComponent applicationComponent;

  public ThreadModule threadModule;

  public AdRequestConfig adRequestConfig;

  public EventModule eventModule;

  public ProviderModule providerModule;

  public ComponentBuilderImpl(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public ComponentBuilderImpl(ApplicationComponent applicationComponent, BuilderAccessTag accessTag) {
    this(applicationComponent);
  }

  @Override
  public ComponentBuilder setAdRequestConfig(AdRequestConfig adRequestConfig) {
    Pxa.a(adRequestConfig);
    this.adRequestConfig = adRequestConfig;
    return this;
  }

  @Override
  public ComponentBuilder setEventModule(EventModule eventModule) {
    Pxa.a(eventModule);
    this.eventModule = eventModule;
    return this;
  }

  @Override
  public Component build() {
    // Defaults are stored in the fields themselves, so a second build() reuses the same thread and
    // provider modules.
    if (threadModule == null) {
      this.threadModule = new ThreadModule();
    }
    Pxa.a(adRequestConfig, AdRequestConfig.class);
    Pxa.a(eventModule, EventModule.class);
    if (providerModule == null) {
      this.providerModule = new ProviderModule();
    }
    return new ComponentImpl(applicationComponent, threadModule, adRequestConfig, eventModule, providerModule, null);
  }
}
