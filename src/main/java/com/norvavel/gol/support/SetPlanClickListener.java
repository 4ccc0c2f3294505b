package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.ui.activitys.SetPlanFemActivity;

public class SetPlanClickListener implements View.OnClickListener {
  public final SetPlanFemActivity activity;

  public SetPlanClickListener(SetPlanFemActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The picker is created once, on the first click. Its listener and initialisation are set
    // before it is first shown.
    if (null == SetPlanFemActivity.getDaysPicker(activity)) {
      SetPlanFemActivity.setDaysPicker(activity, new DaySelectorDialog(activity));
      SetPlanFemActivity.getDaysPicker(activity).setListener(activity.pickerListener);
      SetPlanFemActivity.initDaysPicker(activity);
    }
    SetPlanFemActivity.getDaysPicker(activity).show();
  }
}
