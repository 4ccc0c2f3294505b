/*
 * Click listener that creates the activity's day-selector dialog on the first click, wiring the
 * activity's picker listener and running its quiet increment, then shows that dialog on every
 * click.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.SetPlanFemActivity_91p;

public class SetPlanClickListener implements View.OnClickListener {
  public final SetPlanFemActivity_91p activity;

  public SetPlanClickListener(SetPlanFemActivity_91p activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (null == SetPlanFemActivity_91p.getDaysPicker(activity)) {
      SetPlanFemActivity_91p.setDaysPicker(activity, new DaySelectorDialog(activity));
      SetPlanFemActivity_91p.getDaysPicker(activity).setListener(activity.pickerListener);
      SetPlanFemActivity_91p.runIncrementQuietly(activity);
    }
    SetPlanFemActivity_91p.getDaysPicker(activity).show();
  }
}
