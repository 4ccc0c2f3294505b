/*
 * Wires the signal-collection graph for one SignalSettings. The constructor builds provider
 * factories for each signal source and for the four pipeline stages, and the overridden methods
 * use them to assemble collectors. buildSignals constructs each source directly on every call,
 * wraps five of them in TimedSignalSource with a timeout, and hands the set to a SignalCollector.
 * buildPayload instead passes lazily wrapped providers to PayloadCollectorFactory, and getConfig
 * returns the StageTracker built from the stage monitors. Context and scheduled executors come
 * from the ApplicationComponent module; app id, debug flag, application info, package data and
 * user agent come from settings.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class ServiceComponent extends SignalComponent {
   /**
    * The application-level component that supplies the context, the context module, scheduled
    * executors and the shared signal source, always reached through its static getters.
    */
   public final ApplicationComponent module;
   /**
    * Read directly by buildSignals, provideAppInfo and provideDeviceInfo, and also wrapped by the
    * settings-backed providers made in the constructor.
    */
   public SignalSettings settings;
   public Provider3<AnalyticsSignalSource> analyticsProvider;
   public Provider3<String> appIdProvider;
   public Provider3<PublisherSignalSource> publisherProvider;
   public Provider3<AdSignalSource> adProvider;
   public Provider3<NetworkSignalSource> networkProvider;
   public Provider3<Boolean> debugFlagProvider;
   public Provider3<ApplicationInfo> appInfoProvider;
   public Provider3<SessionSignalSource> sessionProvider;
   public Provider3<DeviceSignalSource> deviceProvider;
   public Provider3<StorageSignalSource> storageProvider;
   public Provider3<String> userAgentProvider;
   /**
    * One stage monitor provider per SignalStageKey, each wrapped with CachedProvider.of and
    * collected into suppliersByKey.
    */
   public Provider3<StageMonitor> signalsSupplier;
   public Provider3<StageMonitor> buildUrlSupplier;
   public Provider3<StageMonitor> httpSupplier;
   public Provider3<StageMonitor> preProcessSupplier;
   /**
    * Four-entry map from stage key to stage monitor provider, which feeds the stage listener set
    * factory.
    */
   public Provider3<Map<SignalStageKey, StageMonitor>> suppliersByKey;
   public Provider3<Set<ExecutorHolder<StageListener>>> signalSetProvider;
   /**
    * Merges the collection from signalSetProvider; signalSetLazy wraps it for the StageTracker
    * factory.
    */
   public Provider3<Set<ExecutorHolder<StageListener>>> signalSet;
   public Provider3 signalSetLazy;
   /**
    * Wrapped with CachedProvider.of; getConfig only reads it.
    */
   public Provider3<StageTracker> configProvider;

   public ServiceComponent(ApplicationComponent module, SignalSettings settings) {
      this.module = module;
      this.settings = settings;
      // Each signal source factory gets its helper factory plus whichever context, scheduled
      // executor or ExecutorModule it needs; the module getters are called fresh for each factory.
      StateHelperFactory stateHelperFactory = StateHelperFactory.getInstance();
      Provider3 contextProvider = ApplicationComponent.getContextProvider(this.module);
      Provider3 executorProvider = ApplicationComponent.getScheduledExecutorProvider(this.module);
      ExecutorModule executorModule = ExecutorModule.getInstance();
      this.analyticsProvider = new AnalyticsSignalSourceFactory(stateHelperFactory, contextProvider, executorProvider, executorModule);
      // The publisher and network factories below both use appIdProvider.
      this.appIdProvider = new AppIdProvider(settings);
      PublisherHelperFactory publisherHelperFactory = PublisherHelperFactory.getInstance();
      Provider3 publisherContextProvider = ApplicationComponent.getContextProvider(this.module);
      Provider3<String> appId = this.appIdProvider;
      ExecutorModule publisherExecutorModule = ExecutorModule.getInstance();
      this.publisherProvider = new PublisherSignalSourceFactory(publisherHelperFactory, publisherContextProvider, appId, publisherExecutorModule);
      HelperProvider helperProvider = HelperProvider.getInstance();
      ExecutorModule adExecutorModule = ExecutorModule.getInstance();
      Provider3 adContextProvider = ApplicationComponent.getContextProvider(this.module);
      this.adProvider = new AdSignalSourceFactory(helperProvider, adExecutorModule, adContextProvider);
      LnFactory lnFactory = LnFactory.getInstance();
      ExecutorModule networkExecutorModule = ExecutorModule.getInstance();
      Provider3<String> networkAppId = this.appIdProvider;
      this.networkProvider = new NetworkSignalSourceFactory(lnFactory, networkExecutorModule, networkAppId);
      // The debug flag and application info providers feed the session factory below, and the user
      // agent provider feeds the stage listener set.
      this.debugFlagProvider = new DebugFlagProvider(settings);
      this.appInfoProvider = new AppInfoProvider(settings);
      SessionHelperFactory sessionHelperFactory = SessionHelperFactory.getInstance();
      Provider3 sessionExecutorProvider = ApplicationComponent.getScheduledExecutorProvider(this.module);
      Provider3<Boolean> debugFlag = this.debugFlagProvider;
      Provider3<ApplicationInfo> appInfo = this.appInfoProvider;
      this.sessionProvider = new SessionSignalSourceFactory((Provider3) sessionHelperFactory, sessionExecutorProvider, debugFlag, appInfo);
      DeviceHelperFactory deviceHelperFactory = DeviceHelperFactory.getInstance();
      Provider3 deviceExecutorProvider = ApplicationComponent.getScheduledExecutorProvider(this.module);
      Provider3 deviceContextProvider = ApplicationComponent.getContextProvider(this.module);
      this.deviceProvider = new DeviceSignalSourceFactory((Provider3) deviceHelperFactory, deviceExecutorProvider, deviceContextProvider);
      ExecutorModule storageExecutorModule = ExecutorModule.getInstance();
      this.storageProvider = new StorageSignalSourceFactory(storageExecutorModule);
      this.userAgentProvider = new UserAgentProvider(settings);
      // Stage factories are wrapped with CachedProvider.of and keyed by SignalStageKey; the map
      // builder is sized for exactly these four entries.
      this.signalsSupplier = CachedProvider.of(GmsSignalsStageFactory.getInstance());
      this.buildUrlSupplier = CachedProvider.of(BuildUrlStageFactory.getInstance());
      this.httpSupplier = CachedProvider.of(HttpStageFactory.getInstance());
      this.preProcessSupplier = CachedProvider.of(PreProcessStageFactory.getInstance());
      ProviderMapBuilder stageMapBuilder = ProviderMapFactory.builder(4);
      stageMapBuilder.put(SignalStageKey.GMS_SIGNALS, this.signalsSupplier);
      stageMapBuilder.put(SignalStageKey.BUILD_URL, this.buildUrlSupplier);
      stageMapBuilder.put(SignalStageKey.HTTP, this.httpSupplier);
      stageMapBuilder.put(SignalStageKey.PRE_PROCESS, this.preProcessSupplier);
      this.suppliersByKey = stageMapBuilder.build();
      Provider3<String> userAgent = this.userAgentProvider;
      Provider3 stageContextProvider = ApplicationComponent.getContextProvider(this.module);
      ExecutorModule stageExecutorModule = ExecutorModule.getInstance();
      Provider3<Map<SignalStageKey, StageMonitor>> stages = this.suppliersByKey;
      // The stage listener set factory needs the user agent, the context, an executor module and
      // the complete stage map, so it is built only after suppliersByKey.
      this.signalSetProvider = CachedProvider.of(new SetFactory2(userAgent, stageContextProvider, stageExecutorModule, stages));
      ProviderSetBuilder setBuilder = ProviderSetFactory.builder(0, 1);
      setBuilder.addCollectionProvider(this.signalSetProvider);
      this.signalSet = setBuilder.build();
      this.signalSetLazy = ListenerSetFactory.create(this.signalSet);
      // configProvider depends on signalSetLazy, so it has to be created last.
      this.configProvider = CachedProvider.of(StageTrackerFactory.create(ExecutorModule.getInstance(), ApplicationComponent.getScheduledExecutorProvider(this.module), this.signalSetLazy));
   }

   @Override
   public final SignalCollector<JSONObject> buildSignals() {
      // The returned collector runs on this executor; each source below also gets its own freshly
      // provided executors.
      ListeningExecutor executor = ExecutorModule.provideExecutor();
      // The expected size of 11 matches the eleven add calls below.
      SetBuilder sources = SetBuilder.withExpectedSize(11);
      ProviderResult lnResult = LnFactory.provideLn();
      ListeningExecutor networkExecutor = ExecutorModule.provideExecutor();
      String appId = AppIdProvider.getAppId(this.settings);
      NetworkSignalSource networkSource = new NetworkSignalSource(lnResult, networkExecutor, appId);
      // The scheduled executor provider is called once for the source and again for its
      // TimedSignalSource wrapper, which uses its own lookup as the scheduler.
      ScheduledExecutorService networkScheduler = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      // The network, analytics and storage sources get a timeout of 0, while the session and
      // device sources read theirs from remote configuration.
      TimedSignalSource timedNetworkSource = new TimedSignalSource(networkSource, 0L, networkScheduler);
      Preconditions.checkNotNull(timedNetworkSource, "Cannot return null from a non-@Nullable @Provides method");
      sources.add((SignalSource)timedNetworkSource);
      SessionHelper sessionHelper = SessionHelperFactory.provideHelper();
      ScheduledExecutorService sessionExecutor = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      // Reads the flag and the application info directly from settings rather than through
      // debugFlagProvider and appInfoProvider.
      boolean debugEnabled = this.settings.isDebugEnabled();
      ApplicationInfo applicationInfo = AppInfoProvider.getApplicationInfo(this.settings);
      SessionSignalSource sessionSource = new SessionSignalSource(sessionHelper, sessionExecutor, debugEnabled, applicationInfo);
      ScheduledExecutorService sessionScheduler = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      // Timeout for this source comes from the remote configuration.
      ConfigOption<Long> sessionTimeoutKey = AdConfigKeys.sessionSignalTimeout;
      // longValue unboxes the configured Long, so a null value for this key would throw
      // NullPointerException.
      long sessionTimeout = PreferenceReader.getInstance().get(sessionTimeoutKey).longValue();
      TimedSignalSource timedSessionSource = new TimedSignalSource(sessionSource, sessionTimeout, sessionScheduler);
      Preconditions.checkNotNull(timedSessionSource, "Cannot return null from a non-@Nullable @Provides method");
      sources.add((SignalSource)timedSessionSource);
      DeviceHelper deviceHelper = DeviceHelperFactory.provideHelper();
      ScheduledExecutorService deviceExecutor = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      // The context comes through ContextFactory from the module's context module, not from the
      // context provider the constructor uses.
      Context deviceContext = ContextFactory.provideContext(ApplicationComponent.getContextModule(this.module));
      DeviceSignalSource deviceSource = new DeviceSignalSource(deviceHelper, deviceExecutor, deviceContext);
      ScheduledExecutorService deviceScheduler = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      // Same pattern as the session source: a separate scheduler lookup and a timeout from remote
      // configuration.
      ConfigOption<Long> deviceTimeoutKey = AdConfigKeys.deviceSignalTimeout;
      long deviceTimeout = PreferenceReader.getInstance().get(deviceTimeoutKey).longValue();
      TimedSignalSource timedDeviceSource = new TimedSignalSource(deviceSource, deviceTimeout, deviceScheduler);
      Preconditions.checkNotNull(timedDeviceSource, "Cannot return null from a non-@Nullable @Provides method");
      sources.add((SignalSource)timedDeviceSource);
      StateHelper stateHelper = StateHelperFactory.provideHelper();
      Context analyticsContext = ContextFactory.provideContext(ApplicationComponent.getContextModule(this.module));
      ScheduledExecutorService analyticsExecutor = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      ListeningExecutor analyticsListeningExecutor = ExecutorModule.provideExecutor();
      AnalyticsSignalSource analyticsSource = new AnalyticsSignalSource(stateHelper, analyticsContext, analyticsExecutor, analyticsListeningExecutor);
      ScheduledExecutorService analyticsScheduler = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      TimedSignalSource timedAnalyticsSource = new TimedSignalSource(analyticsSource, 0L, analyticsScheduler);
      Preconditions.checkNotNull(timedAnalyticsSource, "Cannot return null from a non-@Nullable @Provides method");
      sources.add((SignalSource)timedAnalyticsSource);
      ListeningExecutor storageExecutor = ExecutorModule.provideExecutor();
      StorageSignalSource storageSource = new StorageSignalSource(storageExecutor);
      ScheduledExecutorService storageScheduler = (ScheduledExecutorService)ApplicationComponent.getScheduledExecutorProvider(this.module).get();
      TimedSignalSource timedStorageSource = new TimedSignalSource(storageSource, 0L, storageScheduler);
      Preconditions.checkNotNull(timedStorageSource, "Cannot return null from a non-@Nullable @Provides method");
      sources.add((SignalSource)timedStorageSource);
      // From here on, each source is added without a TimedSignalSource wrapper.
      sources.add(StaticSignalSource.getInstance());
      Context publisherContext = ContextFactory.provideContext(ApplicationComponent.getContextModule(this.module));
      String publisherAppId = AppIdProvider.getAppId(this.settings);
      ListeningExecutor publisherExecutor = ExecutorModule.provideExecutor();
      PublisherSignalSource publisherSource = new PublisherSignalSource(null, publisherContext, publisherAppId, publisherExecutor);
      sources.add((SignalSource)publisherSource);
      AdHelper adHelper = HelperProvider.provideHelper();
      ListeningExecutor adExecutor = ExecutorModule.provideExecutor();
      Context adContext = ContextFactory.provideContext(ApplicationComponent.getContextModule(this.module));
      AdSignalSource adSource = new AdSignalSource(adHelper, adExecutor, adContext);
      sources.add((SignalSource)adSource);
      // buildPayload also uses provideAppInfo and provideDeviceInfo, so both paths build these two
      // sources the same way.
      AppInfoSignalSource appInfoSource = this.provideAppInfo();
      sources.add((SignalSource)appInfoSource);
      DeviceInfoSignalSource deviceInfoSource = this.provideDeviceInfo();
      sources.add((SignalSource)deviceInfoSource);
      // Taken from the application-level module, the same provider that buildPayload reads.
      SignalSource sharedSource = (SignalSource)ApplicationComponent.getSharedSignalProvider(this.module).get();
      sources.add(sharedSource);
      Set sourceSet = sources.build();
      return new SignalCollector(executor, sourceSet);
   }

   @Override
   public final SignalCollector<JSONObject> buildPayload() {
      // Unlike buildSignals, the per-source providers built in the constructor are passed through
      // CachedProvider.lazyOf rather than being constructed here; only the shared, device-info and
      // app-info sources are resolved at call time.
      return PayloadCollectorFactory.create(ApplicationComponent.getSharedSignalProvider(this.module).get(), this.provideDeviceInfo(), this.provideAppInfo(),
            CachedProvider.lazyOf(this.analyticsProvider), CachedProvider.lazyOf(this.publisherProvider), CachedProvider.lazyOf(this.adProvider),
            CachedProvider.lazyOf(this.networkProvider), CachedProvider.lazyOf(this.sessionProvider), CachedProvider.lazyOf(this.deviceProvider),
            CachedProvider.lazyOf(this.storageProvider), ExecutorModule.provideExecutor());
   }

   @Override
   public final StageTracker getConfig() {
      return this.configProvider.get();
   }

   public final AppInfoSignalSource provideAppInfo() {
      AppInfoHelper appInfoHelper = AppInfoHelperFactory.provideHelper();
      ListeningExecutor executor = ExecutorModule.provideExecutor();
      // The entries list from settings must be non-null, or the check below fails with the
      // provider message.
      List<String> entries = this.settings.getEntries();
      Preconditions.checkNotNull(entries, "Cannot return null from a non-@Nullable @Provides method");
      List<String> checkedEntries = entries;
      return new AppInfoSignalSource(appInfoHelper, executor, checkedEntries);
   }

   public final DeviceInfoSignalSource provideDeviceInfo() {
      StateHelper stateHelper = StateHelperFactory.provideHelper();
      ListeningExecutor executor = ExecutorModule.provideExecutor();
      String packageName = this.settings.getPackageName();
      Preconditions.checkNotNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
      String checkedPackageName = packageName;
      // Package info is passed on without a null check, unlike the package name.
      PackageInfo packageInfo = this.settings.getPackageInfo();
      return new DeviceInfoSignalSource(stateHelper, executor, checkedPackageName, packageInfo);
   }

   /**
    * The tag only selects this overload; construction is handed unchanged to the two-argument
    * constructor.
    */
   public ServiceComponent(ApplicationComponent module, SignalSettings settings, AccessTag tag) {
      this(module, settings);
   }
}
