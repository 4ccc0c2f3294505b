/*
 * Pairs ad settings with an optional AdBridge; the one-argument constructor leaves the bridge
 * null. findWebView returns null when there is no bridge. dismissWebView expects a bridge and
 * closes its overlay only when one exists. wrapInSet returns a one-element set with the target
 * wrapped for Executor2.DEFAULT.
 */
package com.norvavel.gol.support;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public class WebViewHolder {
    public final AdSettingsHolder config;
    public final AdBridge webView;

    public WebViewHolder(AdSettingsHolder adSettingsHolder) {
        this(adSettingsHolder, null);
    }

    public final AdBridge getWebView() {
        return this.webView;
    }

    public WebViewHolder(AdSettingsHolder adSettingsHolder, AdBridge adBridge) {
        this.config = adSettingsHolder;
        this.webView = adBridge;
    }

    public final AdSettingsHolder getSettings() {
        return this.config;
    }

    public Set<Service2<BindTarget>> wrapInSet(ViewBindTarget target) {
        return Collections.singleton(Service2.of(target, Executor2.DEFAULT));
    }

    public final View findWebView() {
        AdBridge adBridge = this.webView;
        return adBridge == null ? null : adBridge.getWebView();
    }

    public final void dismissWebView() {
        AdBridge adBridge = this.webView;
        if (adBridge.getOverlay() != null) {
            adBridge.getOverlay().close();
        }
    }
}
