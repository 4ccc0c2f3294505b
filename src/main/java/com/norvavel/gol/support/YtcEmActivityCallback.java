/*
 * Progress callback for YtcEmActivity that ignores progress, start and result events. Stopping
 * calls YtcEmActivity.setShouldDelay with true, and finishing resets its progress view to zero
 * before calling the static release().
 */
package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.YtcEmActivity;

public class YtcEmActivityCallback implements ProgressCallback {
  public final YtcEmActivity activity;

  public YtcEmActivityCallback(YtcEmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void setProgress(int progress) {}

  @Override
  public void onStart() {}

  @Override
  public void setResult(AdSession result) {}

  @Override
  public void onStop() {
    YtcEmActivity.setShouldDelay(activity, true);
  }

  @Override
  public void onFinish() {
    YtcEmActivity.getProgressView(activity).setProgress(0);
    YtcEmActivity.release();
  }
}
