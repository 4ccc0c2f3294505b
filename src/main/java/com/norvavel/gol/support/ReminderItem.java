package com.norvavel.gol.support;

/**
 * One time slot of the post-workout reminder prompt: the shown time, the "HH:mm" time that is
 * stored, and whether the user picked it.
 */
public class ReminderItem {

    public String displayTime;
    public String time;
    public long createTime;
    public boolean enabled;
    public boolean selected;

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
