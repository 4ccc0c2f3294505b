package com.norvavel.gol.support;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {
    /**
     * 返回指定日期是星期几。1代表周日，2代表周一，以此类推。
     * @param year  年份
     * @param month 月份 (1~12)
     * @param day   日期
     * @return 星期（1~7，周日=1）
     */
    public static int dayOfWeek(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient, so month 13 or day 32 roll over into the next year or month.
        cal.set(year, month - 1, day);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 返回指定年月的天数。
     * @param year  年份
     * @param month 月份 (1~12)
     * @return 当月天数
     */
    public static int daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Day is pinned to 1 so today's day-of-month cannot push a short month forward; month 2 of
        // a leap year gives 29.
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 将 Date 转换为 [year, month(1~12), day]
     */
    public static int[] toYmd(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return new int[]{
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        };
    }
}
