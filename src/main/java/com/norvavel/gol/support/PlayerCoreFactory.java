/*
 * Builds a new PlayerCore from eight dependencies passed straight through in the same order.
 * create is static, so each call yields a separate instance and nothing is kept between calls.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class PlayerCoreFactory implements Provider<PlayerCore> {
  public static PlayerCore create(
      Context context,
      ContextCallback contextCallback,
      com.norvavel.gol.support.AdLoader adLoader,
      ReminderEventSource reminderEventStream,
      Config config,
      ResultData resultData,
      ItemModel itemModel,
     EventTracker eventTracker) {
    return new PlayerCore(
        context,
        contextCallback,
        adLoader,
        reminderEventStream,
        config,
        resultData,
        itemModel,
        eventTracker);
  }
}
