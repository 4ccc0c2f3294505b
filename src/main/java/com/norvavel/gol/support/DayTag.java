package com.norvavel.gol.support;

/**
 * Tag of one day slot of a MonthScheduleView: the slot's position in its block of eight and the
 * day's index in the program.
 */
public class DayTag {
    public int position;
    public int dayIndex;
}
