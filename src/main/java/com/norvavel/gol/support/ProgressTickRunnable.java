package com.norvavel.gol.support;

import com.ralsania.base.view.CircleProgressBar;

public class ProgressTickRunnable implements Runnable {
  public final CircleProgressBar.AnimationTask task;

  public ProgressTickRunnable(CircleProgressBar.AnimationTask task) {
    this.task = task;
  }

  /**
   * Once sweepAngle reaches 1000, the tick resets it and advances step, e.g. step 2 becomes 3. Every
   * other tick redraws with the same step and false.
   */
  @Override
  public void run() {
    if (this.task.sweepAngle >= 1000.0F) {
      this.task.sweepAngle = 0.0F;
      this.task.step += 1.0F;
      this.task.getOwner().setProgress(this.task.currentAngle, this.task.step, true);
    } else {
      this.task.getOwner().setProgress(this.task.currentAngle, this.task.step, false);
    }
  }
}
