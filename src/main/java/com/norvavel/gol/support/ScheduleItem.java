package com.norvavel.gol.support;

/**
 * One day of the current week: its day key, the day of the month it shows, and whether a workout
 * was done on it.
 */
public class ScheduleItem {

    public String dateString;
    public String title;
    public boolean completed;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getLabel() {
        return dateString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isSelected() {
        return completed;
    }

    public void setSelected(boolean selected) {
        this.completed = selected;
    }
}
