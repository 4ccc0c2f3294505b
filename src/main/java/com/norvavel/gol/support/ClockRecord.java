package com.norvavel.gol.support;

import android.text.TextUtils;

/**
 * One reminder row of the clock table: its time ("HH:mm"), the weekdays it repeats on ("MON,WED,")
 * and whether it is on.
 */
public class ClockRecord {
    public int id;
    public String clockTime;
    public String repeat;
    public boolean enabled;

    public ClockRecord() {
    }

    public ClockRecord(int id, String clockTime, String repeat, boolean enabled) {
        this.id = id;
        this.clockTime = clockTime;
        this.repeat = repeat;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public String getClockTime() {
        return clockTime;
    }

    public String getTimeText() {
        return clockTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The repeat days as codes ("MON", "WED"); none gives an empty array.
     */
    public String[] getWeekDays() {
        return TextUtils.isEmpty(repeat) ? new String[0] : repeat.split(",");
    }
}
