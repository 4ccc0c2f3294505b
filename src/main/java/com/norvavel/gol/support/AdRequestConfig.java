/*
 * Holds the settings for one ad request: an app context, an InfoModel request, a Bundle of extras
 * and a placement id. Builder.build fills an instance by copying the builder's four fields.
 * toBuilder goes the other way, so a config can be copied, altered and rebuilt. resolveContext
 * decides which context a caller should use from whether a placement id is set.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Bundle;

public class AdRequestConfig {
    public final Context appContext;
    public final InfoModel adRequest;
    /**
     * Unlike the other three fields, extras is not final, so it can be replaced after
     * construction.
     */
    public Bundle extras;
    public final String placementId;

    public AdRequestConfig(Builder builder) {
        this.appContext = builder.context;
        this.adRequest = builder.adRequest;
        this.extras = builder.extras;
        this.placementId = builder.placementId;
    }

    public final AdRequestConfig.Builder toBuilder() {
        Builder builder = new Builder();
        // Each setter returns the same builder, so configured and builder are one object, and
        // returning builder returns the filled-in copy.
        Builder configured = builder.setContext(this.appContext);
        configured.setAdRequest(this.adRequest);
        configured.setPlacementId(this.placementId);
        configured.setExtras(this.extras);
        return builder;
    }

    public final InfoModel getAdRequest() {
        return this.adRequest;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    /**
     * The marker argument is ignored; build passes null here, and all fields come from the
     * one-argument constructor.
     */
    public AdRequestConfig(Builder builder, Placeholder3 marker) {
        this(builder);
    }

    /**
     * A non-null placement id selects the caller's context; otherwise the stored appContext is
     * returned. For example, a null placementId gives appContext even when a context is passed in.
     */
    public final Context resolveContext(Context context) {
        return this.placementId != null?context:this.appContext;
    }

    public static final class Builder {
        public Context context;
        public InfoModel adRequest;
        public Bundle extras;
        public String placementId;

        public final Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public final Builder setAdRequest(InfoModel adRequest) {
            this.adRequest = adRequest;
            return this;
        }

        public final Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public final Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public final AdRequestConfig build() {
            return new AdRequestConfig(this, null);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static InfoModel getAdRequest(Builder builder) {
            return builder.adRequest;
        }

        public static Bundle getExtras(Builder builder) {
            return builder.extras;
        }

        public static String getPlacementId(Builder builder) {
            return builder.placementId;
        }
    }

}
