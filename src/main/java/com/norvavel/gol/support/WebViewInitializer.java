/*
 * Creates an ad WebView bridge either asynchronously or directly. initializeAsync starts from an
 * already-completed null future and transforms it with a WebViewTask on Executor2.DEFAULT. The
 * creation work is therefore scheduled on that executor, and its outcome is delivered through the
 * returned future.
 */
package com.norvavel.gol.support;

import android.content.Context;

@Annotation
public final class WebViewInitializer {

    public static ListenableFuture<AdBridge> initializeAsync(Context context, AppConfig config, String url, ClientOptions clientOptions, AdInfo adInfo) {
        return FutureUtils.transform(FutureUtils.immediateFuture((Object) null), new WebViewTask(context, clientOptions, config, adInfo, url), Executor2.DEFAULT);
    }

    public static AdBridge createWebView(Context context, WebViewSpec adInfo, String url, boolean isolateContext, boolean debugMode, ClientOptions targeting2, AppConfig appConfig, AppStateInfo appStateInfo, OverlayInfo overlayInfo, AdInfo clkoInfoProvider, TaskExecutor executorService) throws WebViewException {
        AdConfigKeys.init(context);
        // When the WEBVIEW_FLAG preference is true, the factory is called directly and its
        // exceptions propagate unchanged. Otherwise creation goes through SafeCaller, and any
        // Throwable is wrapped in a WebViewException.
        if (PreferenceReader.getInstance().getValue(AdConfigKeys.WEBVIEW_FLAG).booleanValue()) {
            return WebViewFactory.create(context, adInfo, url, isolateContext, debugMode, targeting2, appConfig, null, overlayInfo, clkoInfoProvider, executorService);
        }
        try {
            return (AdBridge) SafeCaller.call(new WebViewCreator(context, adInfo, url, isolateContext, debugMode, targeting2, appConfig, null, overlayInfo, clkoInfoProvider, executorService));
        } catch (Throwable th) {
            throw new WebViewException("Webview initialization failed.", th);
        }
    }
}
