/*
 * Settings listener that reads render_in_browser from each update map and, when it is present and
 * non-empty, stores its boolean value; any text other than "true", in any case, stores false.
 */
package com.norvavel.gol.support;

import android.text.TextUtils;

import java.util.Map;

public final class RenderInBrowserListener implements SettingsListener {
  public final BrowserRenderSettings settings;

  public RenderInBrowserListener(BrowserRenderSettings settings) {
    this.settings = settings;
  }

  @Override
  public final void apply(Map<String, String> updatedValues) {
    String renderInBrowser = updatedValues.get("render_in_browser");
    if (!TextUtils.isEmpty(renderInBrowser)) {
      try {
        settings.setRenderInBrowser(Boolean.parseBoolean(renderInBrowser));
      } catch (Exception e) {
        throw new IllegalStateException("Invalid render_in_browser state");
      }
    }
  }
}
