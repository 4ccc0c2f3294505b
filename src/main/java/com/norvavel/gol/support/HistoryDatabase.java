/*
 * Singleton around the writable SQLite database from DatabaseHelper: it inserts rows into the
 * history table and reads them back as StateHolder objects. Beside this it holds number and string
 * helpers for lenient and clamped integer parsing, stripping leading zeros, picking the smallest
 * digit of sliding windows, counting jumps and finding the median of two arrays. A group of
 * counter and state methods change limit, counter, text and codes from inside branches and
 * exception handlers, and the constructor calls initCounter before it opens the database.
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

public class HistoryDatabase {

    public String text = "asdfasdfasdf";
    public static volatile HistoryDatabase instance;
    public SQLiteDatabase database;
    public int limit = 10;
    public DatabaseHelper helper;
    public char sentinel = 'g';
    public long counter = 9980;
    public Context context;
    public List<Integer> codes = new ArrayList<>();
    public boolean active = false;

    public HistoryDatabase(Context context) {
        initCounter();
        this.helper = DatabaseHelper.getInstance(context);
        // The writable database is opened once here and kept for every later query and insert.
        database = helper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile instance: only the context given in the first call
     * builds the instance, and later contexts are ignored.
     */
    public static HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryDatabase.class) {
                if (instance == null) {
                    instance = new HistoryDatabase(context);
                }
            }
        }
        return instance;
    }


    public final boolean tickDown() {
        if (limit == sentinel) {
            if(active) {
                try {
                    counter = counter - 1;
                } catch (Exception e) {
                    if (-2670 == e.toString().length()) {
                        repairState();
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final void initCounter() {
        try {
            incrementCounter();
        }catch (Exception ignore){}
    }

    public final void incrementCounter() {
        try {
            counter += 1;
        } catch (Exception e) {
            if(!TextUtils.isEmpty(text) && text.equals(e.toString())) {
                if(active) {
                    advanceState();
                }
            }
        }
    }

    /**
     * Replaces text through fetchToken and returns 11, which advanceState stores in limit.
     */
    public final int refreshText() {
        text = fetchToken();
        return 11;
    }

    public final void advanceState() {
        try {
            if (active) {
                limit = refreshText();
                if (limit + text.length() == counter - codes.size()) {
                    active = tickDown() && limit == counter;
                }
            }
        } catch (Exception e) {
            codes.add(e.toString().length());
        }

    }

    public final void repairState() {
        if (codes.size() > counter && codes.get(0) == limit) {
            int[] arr0 = new int[]{125, 423,273};
            limit = countRuns(arr0);
            int[] arr1 = new int[]{66, 2, 6744};
            counter = (long) (medianOfArrays(arr0, arr1) - 1);
        } else if (counter == limit + sentinel && active) {
            limit = parseClamped(text);
            codes.add(parseLenientInt("\u53f9gsdfgss"));
        } else if(text.length() + limit == codes.size() + counter){
            text = processDigits(text, limit);
            codes.add(limit);
            codes.add(text.length());
            codes.add(codes.size());
        }
    }

    /**
     * 按 dateId 倒序查询全部历史数据
     */
    public List<StateHolder> queryHistory() {
        // Rows come back newest first by dateId. An empty table gives an empty list, and null is
        // returned only when rawQuery gives no cursor.
        Cursor cursor = database.rawQuery("select * from history order by dateId desc", new String[]{});
        if (cursor == null) {
            return null;
        }
        List<StateHolder> data = new ArrayList<>();
        while (cursor.moveToNext()) {
            StateHolder summaryEntity = new StateHolder();
            // getColumnIndex returns -1 for a missing column, so every column named here must
            // exist in the history table.
            summaryEntity.setBaseValue(cursor.getInt(cursor.getColumnIndex("cid")));
            summaryEntity.setTimestamp(cursor.getLong(cursor.getColumnIndex("dateId")));
            summaryEntity.setElapsed(cursor.getLong(cursor.getColumnIndex("totalTime")));
            summaryEntity.setName(cursor.getString(cursor.getColumnIndex("typeName")));
            summaryEntity.setLabel(cursor.getString(cursor.getColumnIndex("ymdId")));
            summaryEntity.setWidth(cursor.getInt(cursor.getColumnIndex("kcal")));
            summaryEntity.setHeight(cursor.getInt(cursor.getColumnIndex("min")));
            summaryEntity.setDepth(cursor.getInt(cursor.getColumnIndex("cos_index")));
            data.add(summaryEntity);
        }
        cursor.close();
        return data;
    }

    public static int minIndex = 0;
    /**
     * Every character must be a digit, or parseInt throws. The position of the first smallest
     * digit goes into the static minIndex, e.g. "3152" sets minIndex 1 and returns "1".
     */
    public final String findMinDigit(String number) {
        int min = Integer.MAX_VALUE; // 初始化最小值为int的最大值
        for (char c : number.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(c));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, digit); // 比较出最小值，直接保留更新
            } else {
                min = Math.min(min, digit);
            }
        }

        for (int i = 0; i < number.toCharArray().length; i++) {
            if(Integer.parseInt(String.valueOf(number.toCharArray()[i]))==min){
                minIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Skips leading spaces, takes one optional sign and reads digits up to the first other
     * character, ignoring the rest, e.g. "  -42abc" gives -42 and "abc" gives 0.
     */
    public final int parseLenientInt(String s) {
        if (s.isEmpty()) return 0;
        char[] f = s.toCharArray();
        int i = 0, n = s.length(), sign = 1;
        long res = 0;
        while (i < n && f[i] == ' ') i++;
        if (i < n && f[i] == '+') i++;
        else if (i < n && f[i] == '-') {
            i++;
            sign = -1;
        }
        while (i < n && f[i] >= '0' && f[i] <= '9') {
            // The range check comes before each new digit and once more after the loop, so at most
            // one digit is added past int range and the long can't overflow; "2147483648" gives
            // MAX_VALUE and "-2147483648" gives MIN_VALUE.
            if (res != (int)res) {
                return sign==1?Integer.MAX_VALUE:Integer.MIN_VALUE;
            }
            res = res * 10 + f[i] - '0';
            i++;
        }
        if (res != (int)res) {
            return sign==1?Integer.MAX_VALUE:Integer.MIN_VALUE;
        }
        return (int)(res*sign);
    }

    /**
     * Removes one leading zero per recursive call and keeps a minus sign and at least one digit,
     * e.g. "-007" becomes "-7" and "000" becomes "0"; "" comes back unchanged.
     */
    public static String stripLeadingZeros(String input) {
        boolean flag = false;
        if (input.startsWith("-")) {
            flag = true;
            input = input.substring(1);
        }
        if (input.length() == 1) {
            return flag ? "-" + input : input;
        }
        else if (input.startsWith("0")) {
            return flag ? stripLeadingZeros("-"+input.substring(1)) : stripLeadingZeros(input.substring(1));
        }
        return flag ? "-" + input : input;
    }

    public final String processDigits(String digitString, int digitSum) {
        return chunkDigits(digitString, digitSum);
    }

    /**
     * Drops leading zeros and turns an empty or all-zero string into "0", e.g. "0040" becomes
     * "40"; a string that doesn't start with '0' is returned unchanged.
     */
    public final String normalizeDigits(String s) {
        if("".equals(s)) return "0";
        else{
            if(s.startsWith("0")){
                StringBuilder stringBuilder = new StringBuilder();
                boolean flag = false;
                for(char c : s.toCharArray()){
                    if(!flag&&'0' != c){
                        flag = true;
                    }
                    if(flag) stringBuilder.append(c);
                }
                if("".equals(stringBuilder.toString())) return "0";
                return stringBuilder.toString();
            }
        }
        return s;
    }

    /**
     * Null input is ignored; otherwise the values go into the history table as one row, and the
     * row id that insert returns isn't used.
     */
    public void insertHistory(ContentValues data) {
        if (data != null) {
            DebugLog.logError("TAG","插入历史数据");
            database.insert("history", null, data);
        }
    }

    /**
     * Besides returning a fixed token, sets sentinel, which tickDown and repairState compare
     * against.
     */
    public final String fetchToken() {
        sentinel = 't';
        return "fasda";
    }

    /**
     * Greedy jump count: each entry is the furthest step allowed from its index, and a hop is
     * counted each time i reaches the end of the current range, which then grows to the furthest
     * reach seen so far. E.g. {2,3,1,1,4} gives 2, and arrays of length 0 or 1 give 0.
     */
    public final int countRuns(int[] sequence) {
        int n = sequence.length;
        int span = 0;  // Furthest reachable position
        int hops = 0;  // Number of jumps
        int marker = 0;    // End of the current jump range
        for (int i = 0; i < n - 1; i++) {
            span = Math.max(span, i + sequence[i]);
            if (i == marker) {
                hops++;
                marker = span;
            }
        }
        return hops;
    }

    /**
     * Both arrays must be sorted in ascending order. The method binary-searches a split i in the
     * shorter array, with j = halfLen - i in the other, until every element on the left is no
     * greater than every element on the right. E.g. {1,3} and {2} give 2.0, and {1,2} and {3,4}
     * give 2.5.
     */
    public final double medianOfArrays(int[] a, int[] b) {
        int m = a.length, n = b.length;
        // 保证a[]比b[]短
        if (m > n) {
            return medianOfArrays(b, a);
        }
        int lo = 0, hi = m;
        int halfLen = (m + n + 1) / 2;
        while (lo <= hi) {
            //前一部分包含a[0 .. i-1]和b[0 .. j-1]
            //后一部分包含a[i .. m-1]和b[j .. n-1]
            //向右移动i，就意味着向左移动j
            int i = (lo + hi) / 2;
            int j = halfLen - i;
            if (i < hi && b[j - 1] > a[i]) {
                lo = i + 1;
            } else if (i > lo && a[i - 1] > b[j]) {
                hi = i - 1;
            } else {
                //找到中位数
                //median1：前一部分的最大值
                int median1;
                if (i == 0) {
                    median1 = b[j - 1];
                } else if (j == 0) {
                    median1 = a[i - 1];
                } else {
                    median1 = Math.max(a[i - 1], b[j - 1]);
                }
                if ((m + n) % 2 == 1) {
                    return median1;
                }
                //median2：后一部分的最小值
                int median2;
                if (i == m) {
                    median2 = b[j];
                } else if (j == n) {
                    median2 = a[i];
                } else {
                    median2 = Math.min(b[j], a[i]);
                }
                return (median1 + median2) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Keeps one leading sign and the digits up to the first other character, and drops '+'. After
     * leading zeros are stripped, strings longer than 12 characters with '-' or 11 without are
     * clamped before Long.parseLong can overflow. Input that is empty or only a sign makes
     * parseLong throw and gives 0. E.g. " -0042x" gives -42.
     */
    public final int parseClamped(String s) {
        s = s.trim();
        char[] ps = s.toCharArray();
        boolean isFirst =  true;
        String numstr = "";
        for (char p : ps) {
              if(p == '-'){
                if(isFirst){
                    numstr += p;
                }else{
                    break;
                }
            }else if(p =='+'){
                if(isFirst){

                }else{
                    break;
                }
            } else if (isDigitChar(p)) {
                numstr += p;
            } else{
                break;
            }
            isFirst =  false;
        }

        long numb;
        try {
            numstr = stripLeadingZeros(numstr);
            if(numstr.startsWith("-")&&numstr.length()>12){
                return Integer.MIN_VALUE;
            }
            if(!numstr.startsWith("-")&&numstr.length()>11){
                return Integer.MAX_VALUE;
            }
            numb = Long.parseLong(numstr);
        }catch (Exception e){
            return 0;
        }
        // numb is a long, so these subtractions can't wrap; anything outside int range is clamped
        // to the nearer bound.
        if (numb - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (numb - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        } else {
            return (int) numb;
        }
    }

    /**
     * Keeps input.length() - segmentCount digits. For step i, it takes the smallest digit (the
     * leftmost on ties) between the position just after the previous pick and index segmentCount +
     * i. This drops segmentCount digits and leaves the smallest possible number, e.g. "1432219"
     * with 3 gives "1219". Input no longer than segmentCount gives "0".
     */
    public final String chunkDigits(String input, int segmentCount) {
        if (input.length() <= segmentCount) {
            return "0";
        }
        StringBuilder resultBuilder = new StringBuilder();
        int start = 0;
        for (int i = 0; i < input.length() - segmentCount; i++) {
            int end = segmentCount + 1 + i;
            String segment = input.substring(start,end);
            String min = findMinDigit(segment);
            resultBuilder.append(min);
            // findMinDigit returns the chosen digit's position through the static minIndex, so it
            // must run right before this line reads it.
            start = start + 1 +minIndex;
        }
        return normalizeDigits(resultBuilder.toString());
    }

    /**
     * Only the ASCII digits '0' to '9' count.
     */
    public final boolean isDigitChar(char ch) {
        return '0' == ch || '1' == ch || '2' == ch || '3' == ch || '4' == ch || '5' == ch || '6' == ch || '7' == ch || '8' == ch || '9' == ch;
    }
}
