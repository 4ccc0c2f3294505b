/*
 * Click handler that launches PlayingFemActivity_91p with the activity's plan data, logs an
 * analytics event and waits for a result.
 */
package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.PlayListFemActivity_91p;
import com.norvavel.gol.wu9.activitys.PlayingFemActivity_91p;

import java.util.ArrayList;

public class PlayListClickListener implements View.OnClickListener {
    public final PlayListFemActivity_91p activity;

    public PlayListClickListener(PlayListFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList actions = new ArrayList<>();
        actions.addAll(PlayListFemActivity_91p.getSevenFourInfo(this.activity).getActionList());
        // The first action is dropped from a fresh copy, leaving the activity's own list intact;
        // an empty action list makes remove(0) throw IndexOutOfBoundsException.
        actions.remove(0);
        Intent intent = new Intent(this.activity, PlayingFemActivity_91p.class);
        // ArrayList is Serializable, which lets the list travel as an intent extra.
        intent.putExtra("actions", actions);
        intent.putExtra("sevenFourInfo", PlayListFemActivity_91p.getSevenFourInfo(this.activity));
        intent.putExtra("type_name", PlayListFemActivity_91p.getTypeName(this.activity));
        intent.putExtra("is7x4", PlayListFemActivity_91p.isSevenByFour(this.activity));
        intent.putExtra("day", PlayListFemActivity_91p.getDay(this.activity));
        intent.putExtra("week", PlayListFemActivity_91p.getWeek(this.activity));
        String exerciseType = PlayListFemActivity_91p.workoutLabel(this.activity, PlayListFemActivity_91p.getTypeName(this.activity));
        // The workout label fills the placeholder of string resource action_70002, and that text
        // is logged as content_70002 under event id 20001.
        String exerciseCountLess = this.activity.getString(R.string.action_70002, new Object[]{exerciseType});
        AnalyticsHelper.logActionEvent(this.activity, "20001", "content_70002", exerciseCountLess);
        // Request code 200 identifies this launch when its result comes back to the activity.
        this.activity.startActivityForResult(intent, 200);
    }
}
