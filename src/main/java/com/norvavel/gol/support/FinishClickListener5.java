/*
 * Click handler on the finish screen that logs an analytics action, opens the workout list and
 * then closes the finish screen.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;
import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

public class FinishClickListener5 implements View.OnClickListener {

    public final FinishFemActivity_91p activity;

    public FinishClickListener5(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String codeViewId = "content_40001";
        String event = activity.getString(R.string.action_40001);
        AnalyticsHelper.logActionEvent(activity, "40001", codeViewId, event);
        TextCounter.startActivity(activity, WorkoutListFemActivity_91p.class);
        // Finishing after starting the list takes the finish screen off the back stack, so Back
        // doesn't return to it.
        activity.finish();
    }
}
