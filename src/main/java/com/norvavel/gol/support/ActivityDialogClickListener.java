/*
 * Click handler that records analytics action event 20004 for the host activity. It then opens a
 * dialog set to the activity's type and wires the activity's own dialog callback to it.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

public class ActivityDialogClickListener implements View.OnClickListener {
    public final SevenDayFemActivity_91p activity;

    public ActivityDialogClickListener(SevenDayFemActivity_91p sevenDayFemActivity91p) {
        this.activity = sevenDayFemActivity91p;
    }

    public void onClick(View view) {
        String string = this.activity.getString(R.string.action_20004);
        AnalyticsHelper.logActionEvent(this.activity, "20004", "content_20004", string);
        DialogHelper dialogHelper = new DialogHelper(this.activity);
        // Every underscore is removed from the type name before the dialog receives it.
        dialogHelper.setType(SevenDayFemActivity_91p.getTypeName(this.activity).replaceAll("_", ""));
        dialogHelper.setCallback(this.activity.dialogCallback);
        dialogHelper.show();
    }
}
