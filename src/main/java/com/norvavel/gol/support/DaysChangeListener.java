/*
 * Passes the count picked in the day selector dialog on to the plan activity. The count is stored
 * through the activity's static setter first, then the days label is reformatted with the tip_days
 * string.
 */
package com.norvavel.gol.support;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.SetPlanFemActivity_91p;

public class DaysChangeListener implements DaySelectorDialog.DaySelectListener {

    public final SetPlanFemActivity_91p activity;

    public DaysChangeListener(SetPlanFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onDaySelected(int days) {
        SetPlanFemActivity_91p.setTotalPlans(activity, days);
        SetPlanFemActivity_91p.getTextDays(activity)
                .setText(activity.getString(R.string.tip_days, String.valueOf(days)));
    }
}
