/*
 * Async step that ignores its input. It makes sure AppManager is initialized, creates a web-view
 * bridge from the stored context, settings, config and callback, and starts loading the stored
 * URL. It returns at once a ResultFuture tied to that bridge. The future is handed to a
 * WebViewListener set on the bridge's client, which is how a load outcome can reach it.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class WebViewTask implements AsyncFunction {
  public final Context context;
  public final WebSettings settings;
  public final AppConfig client;
  public final WebCallback callback;
  public final String url;

  public WebViewTask(Context context, WebSettings settings, AppConfig client, WebCallback callback, String url) {
    this.context = context;
    this.settings = settings;
    this.client = client;
    this.callback = callback;
    this.url = url;
  }

  @Override
  public final ListenableFuture load(Object input) throws WebViewException {
    Context context = this.context;
    WebSettings settings = this.settings;
    AppConfig client = this.client;
    WebCallback callback = this.callback;
    String url = this.url;
    // Called before the bridge is built, so AppManager is ready when createWebView runs.
    AppManager.ensureInitialized();
    AdBridge bridge =
        WebViewInitializer.createWebView(
            context,
            WebViewConfig.defaults(),
            "",
            false,
            false,
            settings,
            client,
            null,
            null,
            callback,
            AdConfig.getInstance());
    final ResultFuture future = ResultFuture.create(bridge);
    // Attached before loadUrl, so the listener is in place before loading starts.
    bridge.getClient().setListener(new WebViewListener(future));
    bridge.loadUrl(url);
    return future;
  }
}
