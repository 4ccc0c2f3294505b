/*
 * Intercepts WebView resource requests for an AdBridge. Every request is reported to the event
 * listener, and files other than mraid.js go to the parent client. A mraid.js request fires the
 * bridge callback's onLoad, picks stored script text by the bridge's state, calls
 * AppManager.refresh, and returns a response built from it.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.util.Collections;
import java.util.Map;

@Annotation
@TargetApi(11)
public class MraidWebViewClient extends AdWebViewClient {

  public MraidWebViewClient(AdBridge webView, AdConfig config, boolean allowClicks) {
    super(webView, config, allowClicks);
  }

  public final WebResourceResponse interceptRequest(WebView webView, String url,
      Map<String, String> headers) {
    // Any other WebView is logged and gets null.
    if (!(webView instanceof AdBridge)) {
      Log2.d("Tried to intercept request from a WebView that wasn't an AdWebView.");
      return null;
    }

    final AdBridge bridge = (AdBridge) webView;

    if (eventListener != null) {
      eventListener.onRequest(url, headers, 1);
    }

    // getName keeps the text after the last slash, so any path ending in mraid.js matches,
    // case-insensitively; a null header map becomes an empty map.
    if (!"mraid.js".equalsIgnoreCase(new File(url).getName())) {
      return super.interceptRequest(url, headers == null ? Collections.emptyMap() : headers);
    }

    if (bridge.getCallback() != null) {
      bridge.getCallback().onLoad();
    }

    String mraid;

    // Expanded state wins over visibility.
    if (bridge.getState().isExpanded()) {
      mraid = PreferenceReader.getInstance().get(AdConfigKeys.MRAID_EXPANDED);
    } else if (bridge.isVisible()) {
      mraid = PreferenceReader.getInstance().get(AdConfigKeys.MRAID_VISIBLE);
    } else {
      mraid = PreferenceReader.getInstance().get(AdConfigKeys.MRAID_DEFAULT);
    }

    AppManager.refresh();

    return MraidResponses.createResponse(bridge.getContext(), bridge.getConfig().source, mraid);
  }
}
