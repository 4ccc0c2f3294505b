/*
 * Singleton SQLiteOpenHelper for the "fit_project" database at version 4. onCreate and onUpgrade
 * both call createTables, which hands the database to five table helpers in a fixed order.
 * Alongside that, key, count, marker, counter, history and enabled form mutable state that
 * tickDown, advance, validateState and processState read and rewrite. processState draws on the
 * string and array helpers for new values. These instance methods take no lock, and formatDigits
 * relies on the static digitIndex written by findMinDigit.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public Context context;
    /**
     * Created once by getInstance from the application context and shared afterwards.
     */
    public static DatabaseHelper instance;
    public String key = "asdfasdfasdf";
    public int count = 10;
    public char marker = 'g';
    /**
     * counter is changed by tickDown, advance and processState, and it is compared against count,
     * marker and the history size.
     */
    public long counter = 267L;
    public List<Integer> history = new ArrayList();
    public boolean enabled = false;
    // findMinDigit 记录的最小数字所在位置
    public static int digitIndex = 0;

    public DatabaseHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, str, cursorFactory, version);
        this.context = context;
    }

    /**
     * Synchronized so that racing first calls build a single helper; every later call returns that
     * helper and ignores the context passed in.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext(), "fit_project", null, 4);
        }
        return instance;
    }

    /**
     * Only when count equals marker as a char code and enabled is set does counter drop by one and
     * true come back; with marker 'g' (103), count must be 103.
     */
    public final boolean tickDown() {
        if (this.count == this.marker && this.enabled) {
            try {
                this.counter--;
            } catch (Exception e) {
                if (-2670 == e.toString().length()) {
                    processState();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Any exception from advance is dropped.
     */
    public final void tryAdvance() {
        try {
            advance();
        } catch (Exception e) {
        }
    }

    public final void advance() {
        try {
            this.counter++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(this.key) && this.key.equals(e.toString()) && this.enabled) {
                validateState();
            }
        }
    }

    /**
     * buildKey also sets marker to 't'; the returned 11 does not depend on the key.
     */
    public final int refreshKey() {
        this.key = buildKey();
        return 11;
    }

    /**
     * When enabled, count becomes 11. If 11 plus the new key's length equals counter minus the
     * history size, enabled stays set only if tickDown succeeds and count then equals counter. An
     * exception is recorded in history as the length of its text.
     */
    public final void validateState() {
        try {
            if (this.enabled) {
                int refreshKey = refreshKey();
                this.count = refreshKey;
                if (refreshKey + this.key.length() == this.counter - this.history.size()) {
                    this.enabled = tickDown() && this.count == this.counter;
                }
            }
        } catch (Exception e) {
            this.history.add(Integer.valueOf(e.toString().length()));
        }
    }

    /**
     * The three branches are tried in order and at most one runs. Example for the first branch:
     * countGroups of {12, 323, 23} is 1 and medianOfArrays of the two arrays is 167.5, so count
     * becomes 1 and counter becomes 166.
     */
    public final void processState() {
        if (this.history.size() > this.counter && this.history.get(0).intValue() == this.count) {
            int[] values = {12, 323, 23};
            this.count = countGroups(values);
            this.counter = (long) (medianOfArrays(values, new int[]{66, 2, 6744}) - 1.0d);
        } else if (this.counter == this.count + this.marker && this.enabled) {
            this.count = parseClampedInt(this.key);
            this.history.add(Integer.valueOf(parseIntLoose("叹gsdfgss")));
        } else if (this.key.length() + this.count == this.history.size() + this.counter) {
            this.key = formatWithOffset(this.key, this.count);
            this.history.add(Integer.valueOf(this.count));
            this.history.add(Integer.valueOf(this.key.length()));
            this.history.add(Integer.valueOf(this.history.size()));
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        DebugLog.logError("Tag","onCreate: 创建数据库 ");
        // tryAdvance raises counter before the tables are made, and any failure in it does not
        // stop createTables.
        tryAdvance();
        createTables(sqLiteDatabase);
    }

    /**
     * An upgrade runs the same table creation with no per-version steps, whatever oldVersion and
     * newVersion are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.logError("Tag","onUpgrade: 数据库更新 ，"+" oldVersion: "+oldVersion+",newVersion: "+newVersion);
        createTables(db);
    }

    public final void createTables(SQLiteDatabase db) {
        TrainingTableHelper.createTrainingTable(db);
        HistoryTable.createHistoryTable(db);
        ClockTableContract.createTable(db);
        ProjectTable.createTable(db);
        WeightChartTable.createTable(db);
    }

    /**
     * Returns the smallest digit and stores its first index in the static
     * digitIndex. For example, "3150" gives 0 and index 3. A non-digit char makes parseInt throw.
     */
    public final String findMinDigit(String str) {
        char[] charArray = str.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char c : charArray) {
            int parseInt = Integer.parseInt(String.valueOf(c));
            // Integer.min exists only from API level N, so older releases use Math.min, which
            // gives the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, parseInt);
            } else {
                min = Math.min(min, parseInt);
            }
        }
        // For an empty string no index is stored and the result is the text of Integer.MAX_VALUE;
        // digitIndex is static, so every instance shares it.
        for (int index = 0; index < str.toCharArray().length; index++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[index])) == min) {
                // 记录最小数字所在位置
                digitIndex = index;
                break;
            }
        }
        return String.valueOf(min);
    }

    // 解析字符串并将其转换为整数
    public final int parseIntLoose(String str) {

        // Examples: "  -42abc" gives -42, and "2147483648" overflows int and gives
        // Integer.MAX_VALUE, while "-2147483648" reaches Integer.MIN_VALUE through the same limit
        // check.
        if (str.isEmpty()) {
            return 0;
        }
        char[] charArray = str.toCharArray();
        long value = 0;
        int length = str.length();
        int i = 0;
        // 跳过开头的空格
        while (i < length && charArray[i] == ' ') {
            i++;
        }
        // 设为正数
        int sign = 1;
        // 检查数字中存在加号符号
        if (i < length && charArray[i] == '+') {
            // 跳过加号
            i++;
        } else if (i < length && charArray[i] == '-') {
            // 检查数字中存在减号符号
            i++;
            sign = -1;
        }
        // 遇到非数字字符时结束
        while (i < length && charArray[i] >= '0' && charArray[i] <= '9') {
            // 超出 int 范围时按符号返回边界值
            if (value != ((int) value)) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            value = (value * 10) + (charArray[i] - '0');
            i++;
        }
        if (value != ((int) value)) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (value * sign);
    }

    /**
     * Each recursive call drops one leading zero but keeps the last character, so "-007" gives
     * "-7" and "000" gives "0".
     */
    public static String stripLeadingZeros(String str) {
        boolean negative;
        if (str.startsWith("-")) {
            str = str.substring(1);
            negative = true;
        } else {
            negative = false;
        }
        if (str.length() == 1) {
            return negative ? "-" + str : str;
        }
        if (str.startsWith("0")) {
            return stripLeadingZeros(negative ? "-" + str.substring(1) : str.substring(1));
        }
        return negative ? "-" + str : str;
    }

    public final String formatWithOffset(String str, int offset) {
        return formatDigits(str, offset);
    }

    /**
     * Drops leading zeros, so "00120" gives "120", while an empty or all-zero input gives "0".
     */
    public final String normalizeZeros(String str) {
        if ("".equals(str)) {
            return "0";
        }
        if (str.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean started = false;
            for (char c : str.toCharArray()) {
                if (!started && '0' != c) {
                    started = true;
                }
                if (started) {
                    sb.append(c);
                }
            }
            return "".equals(sb.toString()) ? "0" : sb.toString();
        }
        return str;
    }

    public final String buildKey() {
        this.marker = 't';
        return "sdfer34tgs";
    }

    /**
     * Treats values[i] as how far index i can reach and counts greedy steps to the last index. {2,
     * 3, 1, 1, 4} gives 2, and arrays of length 0 or 1 give 0.
     */
    public final int countGroups(int[] values) {
        int farthest = 0;
        int end = 0;
        int groups = 0;
        for (int index = 0; index < values.length - 1; index++) {
            farthest = Math.max(farthest, values[index] + index);
            if (index == end) {
                groups++;
                end = farthest;
            }
        }
        return groups;
    }

    /**
     * Expects both arrays sorted ascending and binary-searches a cut in the shorter one so that
     * the left halves hold (total+1)/2 items; {1, 3} with {2} gives 2.0, and {1, 2} with {3, 4}
     * gives 2.5.
     */
    public final double medianOfArrays(int[] nums1, int[] nums2) {
        int length = nums1.length;
        int length2 = nums2.length;
        if (length > length2) {
            int[] swap = nums2;
            nums2 = nums1;
            nums1 = swap;
            int swapLength = length2;
            length2 = length;
            length = swapLength;
        }
        int low = 0;
        int total = length + length2;
        int half = (total + 1) / 2;
        int high = length;
        while (low <= high) {
            int cut1 = (low + high) / 2;
            int cut2 = half - cut1;
            if (cut1 < high && nums2[cut2 - 1] > nums1[cut1]) {
                low = cut1 + 1;
                continue;
            }
            if (cut1 > low) {
                high = cut1 - 1;
                if (nums1[high] > nums2[cut2]) {
                    continue;
                }
            }
            int leftMax;
            if (cut1 == 0) {
                leftMax = nums2[cut2 - 1];
            } else if (cut2 == 0) {
                leftMax = nums1[cut1 - 1];
            } else {
                leftMax = Math.max(nums1[cut1 - 1], nums2[cut2 - 1]);
            }
            if (total % 2 == 1) {
                return leftMax;
            }
            double sum = leftMax + (cut1 == length ? nums2[cut2] : cut2 == length2 ? nums1[cut1] : Math.min(nums2[cut2], nums1[cut1]));
            return sum / 2.0d;
        }
        return 0.0d;
    }

    /**
     * Keeps a sign only as the first character, drops '+', and stops at any other non-digit. "
     * -0042x" gives -42 and "3000000000" gives Integer.MAX_VALUE; input with no digits makes
     * parseLong fail, so 0 is returned.
     */
    public final int parseClampedInt(String str) {
        boolean first = true;
        String digits = "";
        for (char c : str.trim().toCharArray()) {
            if (c == '-') {
                if (!first) {
                    break;
                }
                digits = digits + c;
            } else if (c == '+') {
                if (!first) {
                    break;
                }
            } else {
                if (!isDigitChar(c)) {
                    break;
                }
                digits = digits + c;
            }
            first = false;
        }
        try {
            String stripLeadingZeros = stripLeadingZeros(digits);
            // The negative limit allows a sign plus 11 digits before parsing.
            if (stripLeadingZeros.startsWith("-") && stripLeadingZeros.length() > 12) {
                return Integer.MIN_VALUE;
            }
            // A non-negative value over 11 chars exceeds int anyway, and returning here keeps
            // Long.parseLong from overflowing.
            if (!stripLeadingZeros.startsWith("-") && stripLeadingZeros.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long parseLong = Long.parseLong(stripLeadingZeros);
            if (parseLong - 2147483647L > 0) {
                return Integer.MAX_VALUE;
            }
            if (parseLong - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) parseLong;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Takes one minimum digit per window: each window ends one character further on, and its start
     * moves by one plus the digitIndex left by the previous findMinDigit. "1432219" with offset 3
     * reads "1432", "4322", "21" and "9" and returns "1219"; input no longer than offset gives
     * "0".
     */
    public final String formatDigits(String str, int offset) {
        if (str.length() <= offset) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        for (int step = 0, start = 0; step < str.length() - offset; step++, start += 1 + digitIndex) {
            sb.append(findMinDigit(str.substring(start, offset + 1 + step)));
        }
        return normalizeZeros(sb.toString());
    }

    /**
     * Only the ASCII characters '0' to '9' count.
     */
    public final boolean isDigitChar(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

}
