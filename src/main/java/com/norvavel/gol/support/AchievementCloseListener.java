/*
 * Click listener that dismisses the AchievementDialog given at construction, whichever view it is
 * attached to and clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

public class AchievementCloseListener implements View.OnClickListener {
  public final AchievementDialog dialog;

  public AchievementCloseListener(AchievementDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
