/*
 * Holds one process-wide component, created lazily under a class lock, that exposes networking,
 * config, executors, caches, the event bus and callbacks. Callers reach it through getInstance or
 * getDefaultInstance, both of which end in initialize. initialize builds the component from a
 * context holder and a component factory, then starts the trackers and the logger. Requests are
 * enqueued by wrapping a dependency and handing it to the subclass's enqueueRequest.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class AppComponent2 implements RequestEnqueuer {

  /**
   * Written only by initialize, while holding the lock on AppComponent2.class.
   */
  public static AppComponent2 instance;

  public abstract Session getNetworkClient();

  public abstract ConfigStore getConfig();

  public abstract Executor getExecutor();

  public abstract ThreadPool getThreadPool();

  public abstract ComponentBuilderBase getTaskRunner();

  public abstract EventBus getEventBus();

  public abstract Callbacks getCallbacks();

  public abstract CacheStore getCacheStore();

  public abstract GraphBuilder getMemoryCache();

  public abstract RequestBuilder getDiskCache();

  public abstract Job enqueueRequest(DependencyRequest req);

  @Override
  public final Job enqueue(final Dependency dep) {
    return enqueueRequest(new DependencyRequest(dep));
  }

  public static AppComponent2 getInstance(Context context, AppOptions options, int viewId) {
    AppComponent2 component = getDefaultInstance(context, viewId);
    // Registration happens on every call, including when the component already existed.
    component.getCallbacks().register(options);
    return component;
  }

  @Deprecated
  public static AppComponent2 getDefaultInstance(Context context, int viewId) {
    // The fast path checks under the lock but creates outside it. initialize checks again under
    // the lock, so two racing callers still get the same instance.
    synchronized (AppComponent2.class) {
      if (instance != null) {
        return instance;
      }
    }
    return initialize(new AppConfig(15_000_000, viewId, true, false),
            context, new DefaultCallbacks());
  }

  @Deprecated
  public static AppComponent2 initialize(final AppConfig config, final Context context,
                                         final ComponentFactory.Builder builder) {
    synchronized (AppComponent2.class) {
      // When an instance already exists, the config, context and builder are ignored and the
      // existing one is returned. The tracker and logger start-up below runs only on the first
      // creation.
      if (instance == null) {
        AppBuilder appBuilder = new AppBuilder();

        ContextHolder.Builder holderBuilder = new ContextHolder.Builder();
        holderBuilder.setConfig(config);
        holderBuilder.setContext(context);
        appBuilder.withContext(new ContextHolder(holderBuilder));

        appBuilder.withComponents(new ComponentFactory(builder));

        instance = appBuilder.build();

        Flags.init(context);

        Tracker.getDeviceTracker().configure(context, config);
        Tracker.getNetworkTracker().start(context);
        Tracker.getEventTracker().start(context);
        Tracker.getEventTracker().register(context);
        Logger.start(context);
        Tracker.getStorageTracker().start(context);
        Tracker.getAnalyticsTracker().start(context);

        // Reads instance.getCacheStore(), so it must stay after the assignment above. The ad
        // initializer starts only when the feature flag is set.
        if (Config.getInstance().get(Flags.FEATURE_FLAG)) {
          new AdInitializer(context, config, new AdConfig(new AdPrefs(context)),
              new AdCache(new AdContext(context), instance.getCacheStore())).start();
        }
      }
      return instance;
    }
  }
}
