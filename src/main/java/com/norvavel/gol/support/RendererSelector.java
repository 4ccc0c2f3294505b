/*
 * Chooses the renderer for a source from the Android version, the track type and a comma-separated
 * capability list in the config. Within a capability branch, either the device API level or the
 * memory class is compared with two thresholds. Capability 3 is tested before capability 1, and
 * any unmatched case gets a DefaultRenderer.
 */
package com.norvavel.gol.support;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

@Annotation
public final class RendererSelector implements SelectorPolicy {

  @Override
  public Renderer selectRenderer(PlaybackSource source, int trackType,
      String vendorId, RenderConfig config) {
    // A track type of 0 or below, or a device older than Jelly Bean, skips the capability checks
    // entirely.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || trackType <= 0) {
      return new DefaultRenderer(source);
    }

    // Matching is on exact tokens, so " 3" with a leading space does not count as "3".
    List<String> capabilities = Arrays.asList(config.capabilities.split(","));

    // For the config "1,3", this branch wins because 3 is tested first.
    if (capabilities.contains("3")) {
      // With lowThreshold 19 and highThreshold 23, level 21 gives a LegacyRenderer.
      int level = DeviceInfo.getApiLevel();
      if (level < config.lowThreshold) {
        return new ModernRenderer(source, config);
      } else if (level < config.highThreshold) {
        return new LegacyRenderer(source, config);
      } else {
        return new FallbackRenderer(source);
      }
    } else if (capabilities.contains("1")) {
      int memoryClass = Player.getMemoryClass();
      if (memoryClass < config.lowThreshold) {
        // Below the low threshold, track types other than 1 or 2 fall through to the
        // high-threshold check. When low is at most high, that check gives them a StreamRenderer.
        if (trackType == 1) {
          return new BasicRenderer(source);
        } else if (trackType == 2) {
          return new TextRenderer(source, null);
        }
      } 
      if (memoryClass < config.highThreshold) {
        return new StreamRenderer(source, config);
      } else {
        return new FallbackRenderer(source);
      }
    }

    return new DefaultRenderer(source);
  }

}
