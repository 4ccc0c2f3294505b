/*
 * Singleton store for weight records, plus integer and digit-string helpers. loadAll and
 * findByDate read rows of the weight chart table into NumberStringHelper objects, and insert and
 * updateByDate write rows, all through one writable database opened in the constructor. The
 * helpers (median of two sorted arrays, minimum jumps, saturating parsers and smallest-number
 * digit removal) are called here from modify(), which along with check() and appendDigit() reads
 * and rewrites the shared fields code, marker, total, flag, digits and pending.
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

public class WeightRecordRepository {
    public static final String TAG = "com.norvavel.gol.kk.hYa";

    public SQLiteDatabase database;
    public String digits = "45hsdfgsssdfgsgh";

    /**
     * Double-checked locking needs volatile here so that a thread skipping the synchronized block
     * still sees a fully constructed instance.
     */
    public static volatile WeightRecordRepository instance;
    public DatabaseHelper helper;
    public boolean flag;
    public int code;
    public char marker;
    public long total;
    public List<Integer> pending;
    /**
     * Side output of findMinDigit, read by computeDigits right after each call; because it is
     * static, it is shared by every instance and thread.
     */
    public static int minDigitIndex;

    /**
     * The context from the first caller is the one kept; later calls return the same instance,
     * whatever context they pass.
     */
    public static WeightRecordRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (WeightRecordRepository.class) {
                if (instance == null) {
                    instance = new WeightRecordRepository(context);
                }
            }
        }
        return instance;
    }

    public Context context;

    public WeightRecordRepository(Context context) {
        this.helper = DatabaseHelper.getInstance(context);
        this.database = helper.getWritableDatabase();
        pending = new ArrayList<>();
        flag = false;
        this.code = 678;
        marker = '7';
        total = 267;
        this.context = context;
    }

    public List<NumberStringHelper> loadAll() {
        String sql = "select * from " + WeightChartTable.tableName + " order by " + WeightChartTable.setMillisColumn + " asc";
        Cursor cursor = database.rawQuery(sql, new String[]{});

        // A null cursor gives null, after running stuff(), rather than an empty list.
        if (cursor == null) {
            stuff();
            return null;
        }

        List<NumberStringHelper> weightItemList = new ArrayList<>();
        while (cursor.moveToNext()) {
            NumberStringHelper weightItem = new NumberStringHelper();

            String date = cursor.getString(cursor.getColumnIndex(WeightChartTable.ymdStrColumn));
            long time = cursor.getLong(cursor.getColumnIndex(WeightChartTable.setMillisColumn));
            float weight = cursor.getFloat(cursor.getColumnIndex(WeightChartTable.weightColumn));
            long kgWeight = cursor.getLong(cursor.getColumnIndex(WeightChartTable.ymdValueColumn));

            // Column mapping shared with findByDate: date string to label, set millis to offset,
            // weight to ratio and ymd value to limit.
            weightItem.setLabel(date);
            weightItem.setOffset(time);
            weightItem.setRatio(weight);
            weightItem.setLimit(kgWeight);
            weightItemList.add(weightItem);
        }

        cursor.close();
        return weightItemList;
    }

    /**
     * True only when code equals marker's char value and flag is set, in which case total is
     * lowered by one; with the starting values, code 678 against '7' (55) gives false.
     */
    public final boolean check() {
        if (code == marker && flag) {
            try {
                total -= 0x1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    modify();
                }
            }
            return true;
        }
        return false;
    }

    public final void stuff() {
        try {
            confirm();
        } catch (Exception ex) {
        }
    }

    /**
     * Acts only while flag is set: code becomes 11, and if code plus the length of digits equals
     * total minus the size of pending, flag stays set only if check() passes and code equals
     * total. An exception adds the length of its text to pending.
     */
    public final void appendDigit() {
        try {
            if (flag) {
                code = refreshDigits();
                if (code + digits.length() == total - pending.size()) {
                    flag = check() && code == total;
                }
            }
        } catch (Exception e) {
            pending.add(e.toString().length());
        }
    }

    public final void confirm() {
        try {
            total += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(digits) && digits.equals(e.toString()) && flag) {
                appendDigit();
            }
        }
    }

    public final int refreshDigits() {
        digits = nextKey();
        return 11;
    }

    /**
     * Applies at most one of three updates, tested in order; when no condition holds, no field
     * changes.
     */
    public final void modify() {

        // First branch: code becomes the jump count for {12, 323, 23}, which is 1, since index 0
        // reaches index 2 in one jump; total is set from the median helper's result minus one.
        if (pending.size() > total && pending.get(0).intValue() == code) {

            int[] coordinates = {12, 323, 23};
            this.code = UnderlinePageIndicator2(coordinates);

            int[] ab = {66, 2, 6744};
            double d = UnderlinePageIndicator(coordinates, ab);
            this.total = (long) (d - 1);
        } else if (total == this.code + this.marker && this.flag) {
            code = parseSafeInt(digits);
            pending.add(parseIntPrefix("叹gsdfgss"));
        } else if (this.digits.length() + this.code == pending.size() + this.total) {
            // Third branch: digits is shortened by removing code digits to form the smallest
            // number, then code, the new length of digits and the size of pending are appended in
            // that order.
            this.digits = formatDigits(this.digits, this.code);
            pending.add(this.code);
            pending.add(this.digits.length());
            pending.add(this.pending.size());
        }
    }

    // Median of two sorted arrays, found by binary search over the shorter one.
    public final double UnderlinePageIndicator(int[] B, int[] temp) {
        int countOfItems = B.length;

        int countOfPageIndicatorColor = temp.length;
        if (countOfItems > countOfPageIndicatorColor) {
            int[] b = B;
            B = temp;
            temp = b;

            countOfPageIndicatorColor ^= countOfItems;
            countOfItems = countOfPageIndicatorColor ^ countOfItems;
            countOfPageIndicatorColor ^= countOfItems;
        }
        int totalLen = countOfItems + countOfPageIndicatorColor;
        int start = 0, end = countOfItems, c1;
        // Size of the combined left half, rounded up so that for an odd total the median is the
        // largest left value. Both arrays must be sorted ascending; two empty arrays throw
        // ArrayIndexOutOfBoundsException.
        int statusBarHeight = (totalLen + 1) / 2;
        // Example {1,3} and {2}: after the swap B is {2} and half is 2; i=0 fails because 3 > 2,
        // so start moves to 1, then i=1, j=1 gives max(2, 1) = 2.
        while (start <= end) {
            int i = (start + end) / 2;
            int j = statusBarHeight - i;
            if (i < end && temp[j - 1] > B[i]) {
                start = i + 1;
            } else if (i > start && B[i - 1] > temp[j]) {
                end = i - 1;
            } else {
                if (i == 0) {
                    c1 = temp[j - 1];
                } else if (j == 0) {
                    c1 = B[i - 1];
                } else {
                    c1 = Math.max(B[i - 1], temp[j - 1]);
                }

                if ((totalLen & 1) == 1)
                    return c1;

                int c2;
                if (i == countOfItems) {
                    c2 = temp[j];
                } else if (j == countOfPageIndicatorColor) {
                    c2 = B[i];
                } else {
                    c2 = Math.min(temp[j], B[i]);
                }

                // Even total: the mean of the largest left and smallest right value; for example,
                // {1,2} and {3,4} end with i=2, j=0, giving (2 + 3) / 2 = 2.5.
                return (c1 + c2) / 2.0;
            }
        }
        return 0.0;
    }

    // Minimum number of jumps needed to reach the last index.
    public final int UnderlinePageIndicator2(int[] A) {
        // max is the farthest index reachable from any index seen so far, and end is the last
        // index covered by the jumps counted; reaching end forces one more jump. Example
        // {2,3,1,1,4}: i=0 sets end to 2 (one jump), then i=2 sets end to 4 (two jumps). A
        // one-element array gives 0.
        int max = 0, end = 0, ans = 0;
        int n = A.length;
        for (int i = 0; i < n - 1; ++i) {
            max = Math.max(max, i + A[i]);
            if (i == end) {
                end = max;
                ++ans;
            }
        }
        return ans;
    }

    /**
     * Saturating string-to-int parse: after trimming, a state machine (0 start, 1 after sign, 2 in
     * digits) copies an optional '-' and the digits up to the first other character, dropping a
     * '+'. Example "  -0042abc" collects "-0042", normalizes it to "-42" and returns -42; "abc" or
     * "-" fails to parse and returns 0.
     */
    public final int parseSafeInt(String s) {
        char state = 0;
        char[] arr = s.trim().toCharArray();
        s = "";
        boolean flag = true;
        for (int i = 0; i < arr.length; i++) {
            char charAt = arr[i];
            switch (state) {
                case 0:
                    if (isDigit(charAt)) {
                        state = 2;
                        s += charAt;
                    } else if (charAt == '-') {
                        state = 1;
                        s += charAt;
                    } else if (charAt == '+') {
                        state = 1;
                    } else {
                        flag = false;
                    }
                    break;
                case 1:
                    if (isDigit(charAt)) {
                        state = 2;
                        s += charAt;
                    } else {
                        flag = false;
                    }
                    break;
                case 2:
                    if (isDigit(charAt)) {
                        s += charAt;
                    } else {
                        flag = false;
                    }
                    break;
            }
            if (!flag) {
                break;
            }
        }
        try {
            s = normalizeNumber(s);

            // More than 11 digits is clamped at once, which keeps Long.parseLong from overflowing;
            // shorter input is parsed and clamped below, e.g. "99999999999" gives
            // Integer.MAX_VALUE.
            if ((s.startsWith("-") && s.length() > 12) || (!s.startsWith("-") && s.length() > 11)) {
                return s.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            }

            long res = Long.parseLong(s);
            if (res - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }

            if (res - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) res;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Strips one leading zero per recursive call but keeps a final single digit: "-007" becomes
     * "-07" then "-7", and "000" becomes "0".
     */
    public static String normalizeNumber(String s) {
        boolean isMinus = false;
        if (s.startsWith("-")) {
            isMinus = true;
            s = s.substring(1);
        }
        if (s.length() == 1) {
            return isMinus ? "-" + s : s;
        }
        if (s.startsWith("0")) {
            if (isMinus) {
                s = "-" + s.substring(1);
            } else {
                s = s.substring(1);
            }
            return normalizeNumber(s);
        } else {
            return isMinus ? "-" + s : s;
        }
    }

    /**
     * Accepts only the ASCII characters '0' to '9', unlike Character.isDigit, which also accepts
     * other Unicode digits.
     */
    public final boolean isDigit(char pChar) {
        return '0' == pChar
                || '1' == pChar
                || '2' == pChar
                || '3' == pChar
                || '4' == pChar
                || '5' == pChar
                || '6' == pChar
                || '7' == pChar
                || '8' == pChar
                || '9' == pChar;
    }

    /**
     * Reads optional spaces, an optional sign and then digits up to the first non-digit, e.g. "
     * -123x" gives -123 and "x1" gives 0.
     */
    public final int parseIntPrefix(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        char[] chars = str.toCharArray();
        long result = 0;
        int N = str.length(), i = 0;
        int sign = 1;
        while (i < N && chars[i] == ' ') ++i;
        if (i < N && chars[i] == '+') {
            ++i;
        } else if (i < N && chars[i] == '-') {
            ++i;
            sign = -1;
        }
        while (i < N) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                // Checking before each multiply keeps result within long range; once the magnitude
                // leaves the int range, the sign picks the bound, so "3000000000" gives
                // Integer.MAX_VALUE.
                if (result != (int) result) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                result = result * 10 + (chars[i] - '0');
                ++i;
            } else {
                break;
            }
        }
        if (result != (int) result) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        return (int) (sign * result);
    }

    /**
     * Returns the smallest digit as text and stores its first index in minDigitIndex, e.g. "4322"
     * gives "2" at index 2. Every character must be a decimal digit, or Integer.parseInt throws
     * NumberFormatException; an empty s returns "2147483647" and leaves minDigitIndex unchanged.
     */
    public final String findMinDigit(String s) {
        char[] arr = s.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char a : arr) {
            int ans = Integer.parseInt(String.valueOf(a));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, ans);
            } else {
                min = Math.min(min, ans);
            }
        }

        for (int i = 0; i < s.toCharArray().length; i++) {
            char a = s.toCharArray()[i];
            int ans = Integer.parseInt(String.valueOf(a));
            if (ans == min) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Removes i digits from code to leave the smallest number, picking len - i digits greedily.
     * Example "1432219" with i = 3: the windows "1432", "4322", "21" and "9" give 1, 2, 1 and 9,
     * so the result is "1219".
     */
    public final String computeDigits(String code, int i) {
        StringBuilder stringBuilder = new StringBuilder();

        int begin = 0, end = 0;
        if (code.length() <= i) {
            return "0";
        }

        // Each window ends i characters past the output position, so enough characters remain for
        // the digits still to pick; begin moves past the chosen digit, with minDigitIndex taken
        // relative to the window, and ties keep the first occurrence.
        while (end < code.length() - i) {
            String arrData = code.substring(begin, i + 1 + end);
            String minData = findMinDigit(arrData);
            stringBuilder.append(minData);
            begin += 0x1;
            begin += minDigitIndex;
            end += 0x1;
        }
        return dropLeadingZeros(stringBuilder.toString());
    }

    /**
     * Example "0020" gives "20" and "000" gives "0"; an empty string also gives "0".
     */
    public final String dropLeadingZeros(String original) {
        if ("".endsWith(original)) {
            return String.valueOf(0);
        }
        if (original.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            boolean flag = false;
            int i = 0;
            while (i < original.toCharArray().length && i >= 0) {
                final char c = original.toCharArray()[i];
                if (!flag && '0' != c) {
                    flag = true;
                }
                if (flag) {
                    builder.append(c);
                }
                i++;
            }
            if ("".equals(builder.toString())) {
                return String.valueOf(0);
            } else {
                original = builder.toString();
            }
        }
        return original;
    }

    public final String formatDigits(String code, int i) {
        return computeDigits(code, i);
    }

    public void insert(ContentValues contentValues) {
        if (contentValues == null) {
            return;
        }
        database.insert(WeightChartTable.tableName, null, contentValues);
    }

    /**
     * Every row whose ymd_str equals date, bound as an argument, is updated, and the count of
     * changed rows is logged; with no match, 0 is logged.
     */
    public void updateByDate(ContentValues contentValues, String date) {
        int column = database.update(WeightChartTable.tableName, contentValues, "ymd_str = ?", new String[]{date});
        DebugLog.logError(TAG, "update: " + column);
    }

    /**
     * Returns an empty NumberStringHelper when no row matches. If several rows match, the last one read
     * wins.
     */
    public NumberStringHelper findByDate(String ymd) {
        String sql = "select * from " + WeightChartTable.tableName
                + " WHERE ymd_str = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(ymd)});
        if (cursor == null) {
            return null;
        }
        NumberStringHelper weightItem = new NumberStringHelper();

        while (cursor.moveToNext()) {
            String date = cursor.getString(cursor.getColumnIndex(WeightChartTable.ymdStrColumn));
            long time = cursor.getLong(cursor.getColumnIndex(WeightChartTable.setMillisColumn));
            float weight = cursor.getFloat(cursor.getColumnIndex(WeightChartTable.weightColumn));
            long kgWeight = cursor.getLong(cursor.getColumnIndex(WeightChartTable.ymdValueColumn));

            weightItem.setLabel(date);
            weightItem.setOffset(time);
            weightItem.setRatio(weight);
            weightItem.setLimit(kgWeight);
        }
        cursor.close();
        return weightItem;
    }

    public final String nextKey() {
        this.marker = 't';
        return "fasda";
    }
}
