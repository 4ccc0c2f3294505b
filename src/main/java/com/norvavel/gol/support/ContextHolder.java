/*
 * Holds the app config, an application context and a weak reference to the context the Builder was
 * given; all three are copied from the Builder when the holder is constructed. getContext prefers
 * the original context while it is still reachable and otherwise falls back to the application
 * context. getConfigValue reads a value through Tracker, using the application context and the
 * config's key.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextHolder {
    public final AppConfig config;
    public final Context appContext;
    /**
     * Held weakly so the holder does not keep the caller's context, such as an Activity, alive.
     */
    public final WeakReference<Context> contextRef;

    public ContextHolder(Builder builder) {
        this.config = Builder.getConfig(builder);
        this.appContext = Builder.getAppContext(builder);
        this.contextRef = Builder.getContextRef(builder);
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final Context getContext() {
        // setContext must have been called on the Builder first; otherwise contextRef is null here
        // and this call throws NullPointerException.
        return contextRef.get() != null ? contextRef.get() : this.appContext;
    }

    public final AppConfig getConfig() {
        return this.config;
    }

    public final String getConfigValue() {
        return Tracker.getInstance().readConfig(this.appContext, this.config.key);
    }

    public static final class Builder{

        public Context appContext;
        public AppConfig config;
        public WeakReference<Context> contextRef;

        public final Builder setContext(Context context){
            this.contextRef = new WeakReference<>(context);
            // Falls back to the given context itself when it reports no application context.
            this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            return this;
        }

        public final Builder setConfig(AppConfig config){
            this.config = config;
            return this;
        }

        public static Context getAppContext(Builder builder) {
            return builder.appContext;
        }

        public static AppConfig getConfig(Builder builder) {
            return builder.config;
        }

        public static WeakReference getContextRef(Builder builder) {
            return builder.contextRef;
        }
    }
}
