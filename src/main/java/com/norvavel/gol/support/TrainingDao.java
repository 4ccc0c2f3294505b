/*
 * Reads and writes rows of the SQLite table training and maps the columns curr_position, group_id,
 * is_complete and p_id onto ProgressState. Callers share one object obtained from getInstance. Its
 * constructor opens a writable database from DatabaseHelper once and runs startCycle, and every
 * query reuses that handle. The class also holds counters that verify, repair and
 * checkAndDecrement update among themselves, plus string and number helpers for parsing, clamping,
 * leading-zero removal, minimal digit selection, jump counting and a two-array median. Completion
 * is stored as the text "1" or "0".
 */
package com.norvavel.gol.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingDao {


    public DatabaseHelper  dbHelper ;
    public SQLiteDatabase database ;

    public static TrainingDao instance;
    public Context context;
    public TrainingDao(Context context){
        this.dbHelper = DatabaseHelper.getInstance(context);
        database = dbHelper.getWritableDatabase();
        this.context = context;
        startCycle();
    }
    /**
     * The first caller's Context builds the instance, and contexts passed later are ignored.
     */
    public static TrainingDao getInstance(Context context){
        if (instance == null){
            synchronized (TrainingDao.class){
                if (instance == null){
                    instance = new TrainingDao(context);
                }
            }
        }
        return  instance;
    }


    public String code = "asdfasdfasdf";
    public int step = 678;
    public char marker = '7';
    public long tally = 267;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;

    /**
     * Returns true, and decrements tally, only when active is set and step numerically equals the
     * char code of marker.
     */
    public final boolean checkAndDecrement() {
        boolean result = false;
        if (step == marker && active) {
            result = true;
            try {
                tally--;
            }catch (Exception e){
                if (-2310 == e.toString().length()){
                    repair();
                }
            }
        }
        return result;
    }
    /**
     * Called from the constructor, so tally rises once per instance. Exceptions are swallowed.
     */
    public final void startCycle() {
        try {
            advance();
        } catch (Exception e) {
        }
    }
    public final void advance() {
        try {
            tally++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(code)){
                if (code.equals(e.toString())  ){
                    if (active){
                        verify();
                    }
                }
            }
        }
    }

    public final int refreshCode() {
        code = rotateKey();
        return 11;
    }

    /**
     * Does nothing unless active. refreshCode also rewrites marker, and active stays true only
     * when checkAndDecrement succeeds and step then equals tally. An exception appends its message
     * length to history.
     */
    public final void verify() {
        try {
            if (active) {
                step = refreshCode();
                if (step + code.length() == tally - history.size()) {
                    active = checkAndDecrement();
                    if (!active || step != tally) {
                        active = false;
                    } else {
                        active = true;
                    }
                }
            }
        } catch (Exception ex) {
            history.add(ex.toString().length());
        }
    }

    /**
     * Rewrites step, tally, code or history along one of three branches, chosen by how those
     * fields compare.
     */
    public final void repair() {
        if (history.size() > tally && history.get(0) == step) {
            int[] rope = new int[]{12, 323, 23};
            step = minJumps(rope);
            tally = (long) (findMedian(rope, new int[]{66, 2, 6744}) - 1.0);
        } else {
            if (tally == step + marker && active) {
                step = parseClamped(code);
                history.add(parseIntSafe("\u53f9gsdfgss"));
            } else {
                if (code.length() + step == history.size() + tally){
                    code = buildDigitsPrefix(code, step);
                    history.add(step);
                    history.add(code.length());
                    history.add(history.size());
                }
            }
        }
    }
    /**
     * Builds one ProgressState per row in cursor order. Returns null only when rawQuery yields no
     * cursor, and an empty list when the table has no rows.
     */
    public List<ProgressState> getAllTrainings() {
        Cursor cursor = database.rawQuery("select * from training", new String[]{});
        if (cursor == null){
            return null;
        }
        List<ProgressState> progressStateList = new ArrayList<>();
        while (cursor.moveToNext()) {
            ProgressState progressState = new ProgressState();
            int position = cursor.getInt(cursor.getColumnIndex("curr_position"));
            progressState.setPosition(position);
            int groupId = cursor.getInt(cursor.getColumnIndex("group_id"));
            progressState.setGroupId(groupId);
            // Only the exact text "1" counts as complete, which matches what updateCompletion
            // writes.
            boolean complete = cursor.getString(cursor.getColumnIndex("is_complete")).equals("1") ? true : false;
            progressState.setComplete(complete);
            String pid = cursor.getString(cursor.getColumnIndex("p_id"));
            progressState.setPid(pid);
            progressStateList.add(progressState);
        }
        cursor.close();
        return progressStateList;
    }

    /**
     * Removes leading zeros one at a time by recursion while keeping the sign and at least one
     * digit: "-007" becomes "-07" and then "-7", and "000" becomes "0". An empty string comes back
     * empty, and "-" comes back as "-".
     */
    public static String normalizeNumber(String s) {
        boolean isNegative = false;
        if (s.startsWith("-")) {
            isNegative = true;
            s = s.substring(1);
        }

        if (s.length() == 1) {
            return isNegative ? "-" + s : s;
        }
        if (s.startsWith("0")) {
            return normalizeNumber(isNegative ? "-" + s.substring(1) : s.substring(1));
        }
        return isNegative ? "-" + s : s;
    }

    /**
     * Empty input and all-zero input both give "0". "00120" gives "120".
     */
    public final String stripLeadingZeros(String s) {
        if ("".equals(s)) {
            return "0";
        }
        if (s.startsWith("0")) {
            StringBuilder tail = new StringBuilder();
            boolean saw = false;
            for (char ch : s.toCharArray()) {
                if (!saw && '0' != ch) {
                    saw = true;
                }
                if (saw) {
                    tail.append(ch);
                }
            }
            if ("".equals(tail.toString())) {
                return "0";
            }
            return tail.toString();
        }
        return s;
    }

    /**
     * After trimming, accepts one leading sign and then digits, stopping at the first other
     * character, so "  -0042abc" yields -42. Results outside the int range clamp to its limits,
     * and empty or sign-only input yields 0 through the caught parse error.
     */
    public final int parseClamped(String s) {
        StringBuilder buffer = new StringBuilder();
        boolean first = true;
        char[] chars = s.trim().toCharArray();
        for (char ch : chars) {
            if (ch == '-') {
                if (first) {
                    buffer.append(ch);
                } else {
                    break;
                }
            } else if (ch == '+') {
                // A '+' is accepted only as the first character. In "-+5" the '+' stops the scan,
                // which leaves "-" and a result of 0.
                if (!first) {
                    break;
                }
            } else if (isDigit(ch)) {
                buffer.append(ch);
            } else {
                break;
            }
            first = false;
        }
        try {
            String normalized = normalizeNumber(buffer.toString());
            if (normalized.startsWith("-")) {
                // More than 11 digits, with the sign making 12 characters, is out of int range and
                // saves a long parse. Shorter values are parsed and then range-checked.
                if (normalized.length() > 12) {
                    return Integer.MIN_VALUE;
                }
            } else if (!normalized.startsWith("-")) {
                if (normalized.length() > 11) {
                    return Integer.MAX_VALUE;
                }
            }
            long value = Long.parseLong(normalized);
            if (value - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            if (value - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) value;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Returns the smallest decimal digit as a string and stores the first index of that digit in
     * the static minIndex: "3829" gives "2" with minIndex 2. A non-digit character throws
     * NumberFormatException. Empty input returns the text of Integer.MAX_VALUE and leaves minIndex
     * as it was.
     */
    public final String findMinDigit(String s) {
        char[] chars = s.toCharArray();
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < chars.length; i++) {
            int value = Integer.parseInt(String.valueOf(chars[i]));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, value);
            } else {
                min = Math.min(min, value);
            }
        }
        int k = 0;
        while (k < s.toCharArray().length) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[k])) == min) {
                minIndex = k;
                break;
            }
            k++;
        }
        return String.valueOf(min);
    }
    public final String rotateKey() {
        marker = 't';
        return "sdfer34tgs";
    }
    public static int minIndex;

    /**
     * Greedy count of jumps needed to reach the last index, where nums[i] is the longest jump
     * allowed from i. For {2,3,1,1,4}, end moves to 2 and then 4, giving 2. A single element gives
     * 0.
     */
    public final int minJumps(int[] nums) {
        int steps = 0;
        int end = 0;
        int maxPos = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            maxPos = Math.max(maxPos, i + nums[i]);
            if (i == end) {
                end = maxPos;
                steps++;
            }
        }
        return steps;
    }
    /**
     * Median of two arrays that are each sorted ascending, found by binary search over a split of
     * the shorter array. {1,3} and {2} give 2.0, and {1,2} and {3,4} give 2.5.
     */
    public final double findMedian(int[] nums1, int[] nums2) {
        int m = nums1.length;
        int n = nums2.length;
        if (m > n) {
            int[] temp = nums1;
            nums1 = nums2;
            nums2 = temp;
            int temp1 = m;
            m = n;
            n = temp1;
        }
        int iMin = 0;
        int iMax = m;
        // The left halves hold halfLen elements, so for an odd total the median is the largest
        // left value.
        int halfLen = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;
            if (i < iMax && nums2[j - 1] > nums1[i]) {
                iMin = i + 1;
            } else if (i > iMin && nums1[i - 1] > nums2[j]) {
                iMax = i - 1;
            } else {
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = nums2[j - 1];
                } else if (j == 0) {
                    maxLeft = nums1[i - 1];
                } else {
                    maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
                }
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }
                int minRight = 0;
                if (i == m) {
                    minRight = nums2[j];
                } else if (j == n) {
                    minRight = nums1[i];
                } else {
                    minRight = Math.min(nums2[j], nums1[i]);
                }
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }
    /**
     * Keeps s.length() - len digits in their original order while making the number as small as
     * possible. Each window picks its smallest digit, and the next window starts just after that
     * digit through from + minIndex + 1. "1432219" with len 3 gives "1219", "10200" with len 1
     * gives "200", and len at or above the length gives "0".
     */
    public final String buildDigits(String s, int len) {
        if (s.length() <= len) {
            return "0";
        }
        StringBuilder list = new StringBuilder();
        int from = 0;
        for (int i = 0; i < s.length() - len; i++) {
            String value = findMinDigit(s.substring(from, len + 1 + i));
            list.append(value);
            from++;
            from += minIndex;
        }
        return stripLeadingZeros(list.toString());
    }
    public final String buildDigitsPrefix(String s, int len){
        return buildDigits(s, len);
    }
    /**
     * Skips only leading ASCII spaces, accepts one sign, then reads digits until the first
     * non-digit: "  -42x" gives -42. The range check runs before each multiply and again at the
     * end, so the long never overflows, and out-of-range values clamp to the int limits with the
     * sign taken into account.
     */
    public final int parseIntSafe(String s) {
        if (s.isEmpty()) return 0;

        char[] chars = s.toCharArray();
        int len = s.length();
        int i = 0;
        long num = 0;
        int sign = 1;

        // leading spaces
        while (i < len && chars[i] == ' ') i++;

        // sign
        if (i < len && chars[i] == '+') {
            i++;
        } else if (i < len && chars[i] == '-') {
            i++;
            sign = -1;
        }

        // digits
        while (i < len && chars[i] >= '0' && chars[i] <= '9') {
            if (num != (int) num)
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;

            num = num * 10 + (chars[i] - '0');

            i++;
        }

        if (num != (int) num)
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;

        return (int) (num * sign);
    }

    /**
     * Accepts only ASCII '0' to '9', unlike Character.isDigit, which also takes other Unicode
     * digits.
     */
    public final boolean isDigit(char ch) {
        return '0' == ch || '1' == ch || '2' == ch || '3' == ch || '4' == ch || '5' == ch || '6' == ch || '7' == ch || '8' == ch || '9' == ch;
    }





    /**
     * With no matching row, this returns a default ProgressState rather than null. With several
     * matching rows, the last one read sets the fields.
     */
    public ProgressState getTrainingByPid(String pid){
        String sql = "select * from training WHERE p_id = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(pid)});
        if (cursor == null){
            return null;
        }
        ProgressState progressState = new ProgressState();
        while (cursor.moveToNext()) {
            int position = cursor.getInt(cursor.getColumnIndex("curr_position"));
            progressState.setPosition(position);
            int groupId = cursor.getInt(cursor.getColumnIndex("group_id"));
            progressState.setGroupId(groupId);
            boolean complete = cursor.getString(cursor.getColumnIndex("is_complete")).equals("1") ? true : false;
            progressState.setComplete(complete);
            String pidGot = cursor.getString(cursor.getColumnIndex("p_id"));
            progressState.setPid(pidGot);
        }
        cursor.close();
        return progressState;
    }

    /**
     * Updates every row with this p_id and ignores how many rows changed.
     */
    public void updateCompletion(boolean isComplete, String pid){
        ContentValues cv = new ContentValues();
        cv.put("is_complete", isComplete ? "1" : "0");
        database.update("training", cv, "p_id = ?", new String[]{pid});
    }
    /**
     * Each row is inserted on its own. A failed insert returns -1, which is ignored, and a null or
     * empty list does nothing.
     */
    public void insertAll(List<ContentValues> cvList){
        if (cvList != null && !cvList.isEmpty()) {
            for (ContentValues cv : cvList) {
                database.insert("training", null, cv);
            }
        }
    }

}
