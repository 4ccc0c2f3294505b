package com.norvavel.gol.support;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a 30-day program, read from the program's data file: its key (id and pid), the day,
 * its kcal and total time, and the exercises it plays. The preview puts a header item first in
 * the exercise list, so screens that count exercises take one off.
 */
public class ActionData implements Serializable {

    /** The day's key, also its row in the training table (p_id); pid holds the same key. */
    public String id;
    public String pid;
    /** The day in the program, 0 for the first. */
    public int day;
    /** The day in the program, 0 for the first, as the finish screen stores it. */
    public int cosIndex;
    public int kcal;
    /** Total time of the day's exercises, in seconds. */
    public int totalTime;
    public List<PlayItem> playItems = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public int getDay() {
        return day;
    }

    public int getDayIndex() {
        return day;
    }

    public int getCosIndex() {
        return cosIndex;
    }

    public int getKcal() {
        return kcal;
    }

    public int getCalories() {
        return kcal;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /** The day's total time in seconds, as getTotalTime. */
    public int getDuration() {
        return totalTime;
    }

    public List<PlayItem> getPlayItems() {
        return playItems;
    }

    public List<PlayItem> getSteps() {
        return playItems;
    }

    public List<PlayItem> getActionList() {
        return playItems;
    }

    /**
     * One exercise of the day: the exercise id that names its image, name, description and video
     * (female_9lo_&lt;id&gt;, female_name_&lt;id&gt;, fitness_name_&lt;id&gt;, fitness_desc_&lt;id&gt;,
     * motion_&lt;id&gt;), and its duration in seconds.
     */
    public static class PlayItem implements Serializable {

        public String actionId;
        public int duration;
        public boolean header;

        public String getActionId() {
            return actionId;
        }

        public String getId() {
            return actionId;
        }

        public String getPid() {
            return actionId;
        }

        public String getKey() {
            return actionId;
        }

        public int getDuration() {
            return duration;
        }

        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }
    }
}
