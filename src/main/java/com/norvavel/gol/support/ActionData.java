package com.norvavel.gol.support;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a 30-day program, read from the program's data file, with the exercises it plays.
 */
public class ActionData implements Serializable {

    public int id;
    public String pid;
    public int day;
    public int cosIndex;
    public int kcal;
    public int duration;
    public List<PlayItem> playItems = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public int getDay() {
        return day;
    }

    public int getCosIndex() {
        return cosIndex;
    }

    public int getKcal() {
        return kcal;
    }

    public int getDuration() {
        return duration;
    }

    public List<PlayItem> getPlayItems() {
        return playItems;
    }

    /**
     * One exercise of the day: its id, and how long it lasts in seconds or how many times it is
     * done.
     */
    public static class PlayItem implements Serializable {

        public int id;
        public int time;
        public int count;
        public boolean header;

        public int getId() {
            return id;
        }

        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }
    }
}
