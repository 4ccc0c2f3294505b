package com.norvavel.gol.support;

/**
 * Labels of a calendar cell: the day's number, and a second line left empty.
 */
public class DayInfoProvider {

    public static String[] getDayInfo(int year, int month, int day) {
        return new String[]{String.valueOf(day), ""};
    }
}
