package com.norvavel.gol.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the days of one 30-day program from the data file that WorkoutProgramCatalog names for it:
 * one entry a day, in order, each with its key, kcal, total time and exercises.
 */
public class DataLoader extends AbstractNumberHelper<ActionData> {
    public String name;

    public DataLoader(Context context, String name) {
        super(context);
        this.name = name;
    }

    /**
     * A JSONException ends parsing early and returns the days read before it.
     */
    public List<ActionData> load() {
        List<ActionData> days = new ArrayList<>();
        String path = WorkoutProgramCatalog.getNameToJsonPath().get(name);
        String json = readAssetText(path, appContext);
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ActionData day = new ActionData();
                day.id = object.getString("_id");
                day.pid = day.id;
                day.day = i;
                day.cosIndex = i;
                day.kcal = object.optInt("kcal");
                day.totalTime = object.optInt("totalTime");
                JSONArray actions = object.getJSONArray("actions");
                for (int j = 0; j < actions.length(); j++) {
                    ActionData.PlayItem item = new ActionData.PlayItem();
                    item.actionId = actions.getJSONObject(j).getString("actionId");
                    item.duration = actions.getJSONObject(j).getInt("duration");
                    day.playItems.add(item);
                }
                days.add(day);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return days;
    }
}
