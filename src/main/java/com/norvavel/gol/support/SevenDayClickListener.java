/*
 * Handles a click on the seven-day plan screen for the activity's current day index. If that index
 * lies inside the loaded actions list, three days out of four open PlayListFemActivity_91p for a
 * result, with the day's ActionData and plan details. Every fourth day (index 3, 7, 11 ...) is
 * completed directly: the action is marked done in TrainingDao, statuses and counters are updated,
 * the activity moves to the next day and the new position is saved in Prefs. All state lives in
 * the activity and is reached through its static accessors.
 */
package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.PlayListFemActivity_91p;
import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

public class SevenDayClickListener implements View.OnClickListener {
    public final SevenDayFemActivity_91p activity;

    public SevenDayClickListener(SevenDayFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An index at or past the end of the actions list makes the click do nothing, so the get
        // below cannot go out of range.
        if (SevenDayFemActivity_91p.getCurrentDay(activity) < SevenDayFemActivity_91p.getScheduleLoader(activity).getActions().size()) {
            final ActionData data = SevenDayFemActivity_91p.getScheduleLoader(activity).getActions().get(SevenDayFemActivity_91p.getCurrentDay(activity));
            // Index 2 gives (2+1)%4 = 3 and launches the player; index 3 gives 0 and takes the
            // direct-completion branch.
            if ((SevenDayFemActivity_91p.getCurrentDay(activity) + 1) % 4 != 0) {
                Intent intent = new Intent(activity, PlayListFemActivity_91p.class);
                intent.putExtra("seven_four_info", data);
                intent.putExtra("type_name", SevenDayFemActivity_91p.getTypeName(activity));
                intent.putExtra("is7x4", true);
                // The day extra is 1-based: index 2 is sent as day 3.
                intent.putExtra("day", SevenDayFemActivity_91p.getCurrentDay(activity) + 1);
                intent.putExtra("week", SevenDayFemActivity_91p.getCurrentWeek(activity));
                String typeName = SevenDayFemActivity_91p.getMappedType(activity, SevenDayFemActivity_91p.getTypeName(activity));
                String actionName = activity.getString(R.string.action_20001, typeName);
                AnalyticsHelper.logActionEvent(activity, "20001", "content_20001", actionName);
                // Request code 200 identifies this launch when its result returns to the activity.
                activity.startActivityForResult(intent, 200);
            } else {
                TrainingDao.getInstance(activity).updateCompletion(true, data.getId());
                // renderDayStatic runs here for the finished day and again after nextDay for the
                // new current day, so both entries are redrawn.
                SevenDayFemActivity_91p.renderDayStatic(activity, SevenDayFemActivity_91p.getCurrentDay(activity));
                SevenDayFemActivity_91p.getDayStatuses(activity).get(SevenDayFemActivity_91p.getCurrentDay(activity)).setComplete(true);
                SevenDayFemActivity_91p.decrementDaysLeft(activity);
                SevenDayFemActivity_91p.refreshProgress(activity);
                
                // Captured before the day advances, and stored under tag_last_time below.
                long completionTime = System.currentTimeMillis();
                SevenDayFemActivity_91p.nextDay(activity);
                SevenDayFemActivity_91p.renderDayStatic(activity, SevenDayFemActivity_91p.getCurrentDay(activity));
                
                // Saved after nextDay, so the type-name key holds the advanced index, while the
                // tag_current_day key stores the completed action's own day plus one.
                Prefs.getInstance().putInt(SevenDayFemActivity_91p.getTypeName(activity), SevenDayFemActivity_91p.getCurrentDay(activity));
                Prefs.getInstance().putLong("tag_last_time", completionTime);
                Prefs.getInstance().putInt(SevenDayFemActivity_91p.getTypeName(activity) + "tag_current_day", data.getDay() + 1);
                SevenDayFemActivity_91p.applyTabState(activity, SevenDayFemActivity_91p.getCurrentDay(activity));
            }
        }
    }
}
