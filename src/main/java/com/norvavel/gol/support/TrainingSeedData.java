package com.norvavel.gol.support;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan progress a first run starts from: one training row a day of each program, none done.
 * The group is the program's index in WorkoutProgramCatalog, the position the day's index.
 */
public class TrainingSeedData {
    public Context context;

    public TrainingSeedData(Context context) {
        this.context = context;
    }

    public List<ProgressState> getTrainings() {
        List<ProgressState> trainings = new ArrayList<>();
        for (int group = 0; group < WorkoutProgramCatalog.programKeys.length; group++) {
            String key = WorkoutProgramCatalog.programKeys[group];
            for (ActionData day : new DataLoader(context, key).load()) {
                ProgressState state = new ProgressState();
                state.setPid(day.getId());
                state.setGroupId(group);
                state.setPosition(day.getDayIndex());
                state.setComplete(false);
                trainings.add(state);
            }
        }
        return trainings;
    }

    public List<ContentValues> getContentValues() {
        List<ContentValues> values = new ArrayList<>();
        for (ProgressState state : getTrainings()) {
            ContentValues cv = new ContentValues();
            cv.put("curr_position", state.position);
            cv.put("is_complete", state.isComplete() ? "1" : "0");
            cv.put("p_id", state.pid);
            cv.put("group_id", state.groupId);
            values.add(cv);
        }
        return values;
    }
}
