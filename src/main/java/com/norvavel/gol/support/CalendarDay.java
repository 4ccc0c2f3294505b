package com.norvavel.gol.support;

/**
 * One cell of the month calendar: its date (month 1-based), weekday, whether it lies in the month
 * before (-1) or after (1) the page's month, its labels, and whether a workout was done on it.
 */
public class CalendarDay {
    public int year;
    public int month;
    public int day;
    public int dayOfWeek;
    public int monthOffset;
    public String primaryLabel;
    public String secondaryLabel;
    public boolean hasRecord;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
