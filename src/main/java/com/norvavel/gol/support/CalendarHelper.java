/*
 * Builds the 42-cell month grid as CalendarDay objects: the trailing days of the previous month,
 * the whole month, then the leading days of the next. Each day whose yyyy-MM-dd text matches a
 * label from HistoryDatabase is flagged. Grids are cached per year and month in a static map, and
 * a cache hit only refreshes the flags. The instance helpers feed one another: digitsAfter picks
 * digits through minDigit and the static todayIndex, and recoverState drives countRuns,
 * medianOfArrays, the parsers and shiftDigits from the instance fields.
 */
package com.norvavel.gol.support;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarHelper {
    /**
     * Each list is stored before it is filled and is handed out directly, so every caller shares,
     * and can change, the cached CalendarDay objects.
     */
    public static HashMap<String, List<CalendarDay>> monthCache = new HashMap<>();
    /**
     * Loaded lazily by buildDay and reloaded for each day of a cache hit in buildMonth. Entries
     * are matched by getLabel against yyyy-MM-dd text.
     */
    public static List<StateHolder> holidays;

    public static List<CalendarDay> buildMonth(int year, int month) {
        String cacheKey = "" + year + month;
        if (monthCache.containsKey(cacheKey)) {
            List<CalendarDay> cached = monthCache.get(cacheKey);
            if (cached != null) {
                // A cached grid is reused, and only hasRecord is refreshed against a fresh history
                // query. Flags are set to true here and never cleared.
                for (int i = 0; i < cached.size(); i++) {
                    int cMonth = cached.get(i).month;
                    int cDay = cached.get(i).day;
                    String mStr = cMonth < 10 ? "0" + cMonth : "" + cMonth;
                    String dStr = cDay < 10 ? "0" + cDay : "" + cDay;
                    String ymd = cached.get(i).year + "-" + mStr + "-" + dStr;
                    holidays = HistoryDatabase.getInstance(AppContext.getContext()).queryHistory();
                    for (StateHolder h : holidays) {
                        if (ymd.equals(h.getLabel())) {
                            DebugLog.logError("TAG", ymd + " geCalendarBean ymd: 匹配1" + h.getLabel());
                            cached.get(i).hasRecord = true;
                            break;
                        }
                    }
                }
                return cached;
            } else {
                monthCache.remove(cacheKey);
            }
        }
        List<CalendarDay> days = new ArrayList<>();
        monthCache.put(cacheKey, days);

        // firstDay is the number of previous-month cells placed before day 1: the CalendarUtils
        // day of week minus one.
        int firstDay = CalendarUtils.dayOfWeek(year, month, 1) - 1;
        int lastDay = CalendarUtils.daysInMonth(year, month);

        for (int i = firstDay; i > 0; i--) {
            // Day numbers 1 - i run from 1 - firstDay up to 0, and Calendar rolls them back into
            // the previous month. With firstDay 5 for March 2024 they become 25 to 29 February.
            CalendarDay dDay = buildDay(year, month, (1 - i));
            dDay.monthOffset = -1;
            days.add(dDay);
            // Runs on a new instance that is then dropped, so it changes no state of any other
            // CalendarHelper.
            new CalendarHelper().incrementSafely();
        }
        for (int i = 0; i < lastDay; i++) {
            days.add(buildDay(year, month, i + 1));
        }
        // The grid always holds six weeks of seven days.
        for (int i = 0; i < 42 - firstDay - lastDay; i++) {
            // Days past lastDay roll forward. With firstDay 5 and 31 days, 6 cells are added as
            // days 32 to 37, which become 1 to 6 April.
            CalendarDay dDay = buildDay(year, month, (i + 1 + lastDay));
            dDay.monthOffset = 1;
            days.add(dDay);
        }
        return days;
    }

    /**
     * Builds one cell from a possibly out-of-range day and relies on the lenient Calendar to
     * normalise it. The two labels come from the first two entries of DayInfoProvider.getDayInfo.
     */
    public static CalendarDay buildDay(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1 here and + 1 when reading back. The year
        // can shift too: day 0 of January gives 31 December of the year before.
        cal.set(year, month - 1, day);
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DATE);
        CalendarDay cd = new CalendarDay(y, m, d);


        cd.dayOfWeek = CalendarUtils.dayOfWeek(y, m, d);
        String[] info = DayInfoProvider.getDayInfo(y, m, d);
        cd.primaryLabel = info[0];
        cd.secondaryLabel = info[1];

        String mStr = m < 10 ? "0" + m : "" + m;
        String dStr = d < 10 ? "0" + d : "" + d;
        String ymd = y + "-" + mStr + "-" + dStr;

        // The history list is read once and reused by every later call until the cache-hit path of
        // buildMonth reloads it.
        if (holidays == null) {
            holidays = HistoryDatabase.getInstance(AppContext.getContext()).queryHistory();
        }
        for (StateHolder h : holidays) {
            if (ymd.equals(h.getLabel())) {
                DebugLog.logError("TAG", ymd + " geCalendarBean ymd: 匹配2" + h.getLabel());
                cd.hasRecord = true;
                break;
            }
        }
        return cd;

    }

    /**
     * Static and shared by all instances: minDigit writes the index of the first minimum digit,
     * and digitsAfter reads it right after that call.
     */
    public static int todayIndex = 0;
    public String salt = "rtgjigjegeeeaaa42";
    public int version = 678;
    public char marker = 103;
    public long counter = 9980;
    public List<Integer> errors = new ArrayList();
    public boolean active = false;

    /**
     * Returns false unless version equals marker and active is set. With the initial values 678
     * and 103 and active false, it returns false without touching counter.
     */
    public final boolean decrementCounter() {
        if (this.version != marker || !active) {
            return false;
        }
        try {
            this.counter--;
        } catch (Exception e) {
            if (-2310 == e.toString().length()) {
                recoverState();
            }
        }
        return true;
    }

    public final void incrementSafely() {
        try {
            increment();
        } catch (Exception ignored) {
        }
    }

    public final void increment() {
        try {
            this.counter++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(this.salt) && this.salt.equals(e.toString())) {
                if (active) {
                    checkState();
                }
            }
        }
    }

    public final int computeVersion() {
        this.salt = nextSalt();
        return 11;
    }

    /**
     * Acts only when active. version becomes 11 and salt a 19-character string, so the sum is 30.
     * active is recomputed only when counter minus the number of recorded errors equals 30, and
     * any exception's message length is added to errors.
     */
    public final void checkState() {
        try {
            if (!active) {
                return;
            }
            this.version = computeVersion();
            int length = this.salt.length() + this.version;
            if (length == this.counter - this.errors.size()) {
                active = decrementCounter() && this.version == this.counter;
            }
        } catch (Exception e) {
            errors.add(e.toString().length());
        }
    }

    /**
     * Takes the first branch whose condition holds. The branches rebuild version and counter from
     * countRuns and medianOfArrays, or reparse salt into version, or shift salt by version and
     * append the results to errors.
     */
    public final void recoverState() {
        if (errors.size() > counter && errors.get(0) == version) {
            int[] first = {12, 323, 23};
            version = countRuns(first);
            int[] second = {66, 2, 6744};
            counter = (long) (medianOfArrays(first, second) - 1.0d);
        } else if (counter == version + marker && active) {
            version = parseIntClamped(salt);
            errors.add(parseIntSafe("\u53f9gsdfgss"));
        } else if (salt.length() + version == errors.size() + counter) {
            salt = shiftDigits(salt, version);
            errors.add(version);
            errors.add(salt.length());
            errors.add(errors.size());
        }
    }


    /**
     * Every character must be a decimal digit or parseInt throws. Example: "5381" returns
     * "1" and sets todayIndex to 3.
     */
    public final String minDigit(String str) {
        int min = Integer.MAX_VALUE;
        for (char ch : str.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(ch));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, digit);
            } else {
                min = Math.min(min, digit);
            }
        }
        for (int i = 0; i < str.toCharArray().length; i++) {
            int digit = Integer.parseInt(String.valueOf(str.toCharArray()[i]));
            if (digit == min) {
                todayIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    /**
     * Parses like atoi: skips leading spaces, takes one optional sign, then reads digits until the
     * first non-digit. So "  -42abc" gives -42, and text with no digits gives 0.
     */
    public final int parseIntSafe(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        char[] chars = str.toCharArray();
        int sign = 1;
        long value = 0;
        int length = str.length();
        int pos = 0;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos < length && chars[pos] == '+') {
            pos++;
        } else if (pos < length && chars[pos] == '-') {
            sign = -1;
            pos++;
        }
        while (pos < length && chars[pos] >= '0' && chars[pos] <= '9') {
            // The range check runs before each digit is added, so value goes at most one step past
            // int range, which a long still holds. Past that point the result clamps to MAX_VALUE
            // or MIN_VALUE by sign.
            if (value != ((int) value)) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            value = (value * 10) + chars[pos] + -48;
            pos++;
        }
        if (value != ((int) value)) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (value * sign);
    }

    /**
     * Recursively drops leading zeros after an optional minus and always keeps the last character:
     * "-007" gives "-7" and "000" gives "0".
     */
    public static String stripLeadingZeros(String str) {
        boolean negative = false;
        if (str.startsWith("-")) {
            str = str.substring(1);
            negative = true;
        }
        if (str.length() == 1) {
            if (negative) {
                return "-" + str;
            }
            return str;
        }
        if (str.startsWith("0")) {
            if (negative) {
                return stripLeadingZeros("-" + str.substring(1));
            }
            return stripLeadingZeros(str.substring(1));
        } else if (negative) {
            return "-" + str;
        } else {
            return str;
        }
    }

    /**
     * Empty text becomes "0" and leading zeros are removed, so "0070" gives "70" and "000" gives
     * "0". Text not starting with 0 is returned unchanged.
     */
    public final String normalizeZeros(String str) {
        if ("".equals(str)) {
            str = "0";
        } else if (str.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            char[] chars = str.toCharArray();
            boolean started = false;
            for (char c : chars) {
                if (!started && '0' != c) {
                    started = true;
                }
                if (started) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) {
                str = "0";
            } else {
                str = sb.toString();
            }
        }
        return str;
    }

    public final String shiftDigits(String str, int count) {
        return digitsAfter(str, count);
    }

    public final String nextSalt() {
        marker = (char) 116;
        return "45ywrfgrt54ygssssss";
    }

    /**
     * Counts greedy jumps, reading values[i] as the reach from index i and stopping before the
     * last index. For {12, 323, 23} the first jump already reaches past the end, so it returns 1.
     */
    public final int countRuns(int[] values) {
        int runs = 0;
        int index = 0;
        int reach = 0;
        int end = 0;
        while (index < values.length - 1) {
            reach = Math.max(reach, values[index] + index);
            if (index == end) {
                runs++;
                end = reach;
            }
            index++;
        }
        return runs;
    }

    /**
     * Finds the median of two ascending arrays by binary search over a cut in the shorter one. The
     * left halves hold (total + 1) / 2 elements. An odd total returns the left maximum, and an
     * even total averages it with the right minimum.
     */
    public final double medianOfArrays(int[] first, int[] second) {
        int[] temp;
        int length = first.length;
        int length2 = second.length;
        if (length > length2) {
            temp = second;
            second = first;
            first = temp;
            int swap = length2;
            length2 = length;
            length = swap;
        }
        int total = length + length2;
        int half = (total + 1) / 2;
        int low = 0;
        int high = length;
        while (low <= high) {
            int cut = (low + high) / 2;
            int otherCut = half - cut;
            if (cut < high && second[otherCut - 1] > first[cut]) {
                low = cut + 1;
            } else if (cut > low && first[cut - 1] > second[otherCut]) {
                high = cut - 1;
            } else {
                int leftMax = cut == 0 ? second[otherCut - 1] : otherCut == 0 ? first[cut - 1] : Math.max(first[cut - 1], second[otherCut - 1]);
                if (total % 2 == 1) {
                    return leftMax;
                }
                double sum = leftMax + (cut == length ? second[otherCut] : otherCut == length2 ? first[cut] : Math.min(second[otherCut], first[cut]));
                return sum / 2.0d;
            }
        }
        return 0.0d;
    }

    /**
     * After trimming, keeps a leading sign and the digits up to the first other character, then
     * clamps to int range. " +123x" gives 123 and "-99999999999" gives MIN_VALUE. Text with no
     * digits gives 0, because parsing an empty or lone "-" string throws.
     */
    public final int parseIntClamped(String str) {
        char[] chars = str.trim().toCharArray();
        String digits = "";
        boolean first = true;
        for (char c : chars) {
            if (c == '-') {
                if (!first) {
                    break;
                } else {
                    digits = digits + c;
                }
            } else if (c == '+') {
                if (!first) {
                    break;
                }
            } else if (!isDigit(c)) {
                break;
            } else {
                digits = digits + c;
            }
            first = false;
        }
        try {
            String stripped = stripLeadingZeros(digits);
            if (stripped.startsWith("-") && stripped.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!stripped.startsWith("-") && stripped.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long parseLong = Long.parseLong(stripped);
            if (parseLong - 2147483647L > 0) {
                return Integer.MAX_VALUE;
            }
            return parseLong - (-2147483648L) < 0 ? Integer.MIN_VALUE : (int) parseLong;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Removes count digits to leave the smallest number. Each output digit is the minimum of a
     * window that starts after the previous pick and leaves enough digits to finish. "1432219"
     * with 3 gives "1219", and a count at least the length gives "0".
     */
    public final String digitsAfter(String str, int count) {
        if (str.length() <= count) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (int index = 0; index < str.length() - count; index++) {
            sb.append(minDigit(str.substring(start, count + 1 + index)));
            start++;
            // todayIndex is the pick's offset inside the window, so the next window starts just
            // after the chosen digit.
            start += todayIndex;
        }
        return normalizeZeros(sb.toString());
    }
}
