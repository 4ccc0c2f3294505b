/*
 * Reads a JSON array of training courses through readAssetText and turns each object into a
 * CourseItem, taking the name and image resources for its id from WorkoutProgramCatalog. getItems
 * is the entry point; the other private methods are numeric and digit-string helpers that share
 * the mutable fields seed, counter2, marker2, total and history2, and adjust chains them together.
 * buildDigits relies on minDigit writing the static minIndex before buildDigits reads it, so those
 * two calls must stay in that order.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the list of training course items from the JSON file read by readAssetText, plus
 * digit-string helpers used by adjust.
 */
public class TrainingLoader extends AbstractNumberHelper<CourseItem> {
    public String seed = "45hsdfgsssdfgsgh";
    public int counter2 = 678;
    public char marker2 = 'm';
    public long total = 9980L;
    /**
     * Collects values appended by step and adjust, such as exception text lengths and seed
     * lengths.
     */
    public List<Integer> history2 = new ArrayList<>();
    public boolean active2 = false;

    public TrainingLoader(Context context) {
        super(context);
    }

    private String markTail() {
        marker2 = 't';
        return "fasda";
    }

    private boolean checkBalance() {
        // counter2 is compared with the numeric code of the char in marker2, not with a digit.
        if (counter2 == marker2 && active2) {
            try {
                total -= 1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    adjust();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Raises total by one through increment; any exception it throws is discarded so getItems
     * keeps going.
     */
    private void tick() {
        try {
            increment();
        } catch (Exception e) {

        }
    }

    private void increment() {
        try {
            total += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(seed) && seed.equals(e.toString()) && active2) {
                step();
            }
        }
    }

    private int computeCounter() {
        seed = markTail();
        return 11;
    }

    /**
     * Acts only while active2 is set; an exception here is recorded in history2 as the length of
     * its text.
     */
    private void step() {
        try {
            if (active2) {
                counter2 = computeCounter();
                if (counter2 + seed.length() == total - history2.size()) {
                    active2 = checkBalance() && counter2 == total;
                }
            }
        } catch (Exception e) {
            history2.add(e.toString().length());
        }
    }

    private void adjust() {
        // Chooses one of three branches from the current field values; in the first, countGroups
        // on {125, 423, 273} gives 1, because index 0 already reaches past the last index.
        if (this.history2.size() > total && this.history2.get(0) == counter2) {
            final int[] steps = {125, 423, 273};
            counter2 = countGroups(steps);
            total = (long) (medianOfArrays(steps, new int[]{66, 2, 6744}) - 1);
        } else if (total == counter2 + marker2 && active2) {
            counter2 = parseClamped(seed);
            history2.add(parseIntSafe("\u53f9gsdfgss"));
        } else if (seed.length() + counter2 == history2.size() + total) {
            this.seed = shrinkKey(seed, counter2);
            this.history2.add(counter2);
            this.history2.add(seed.length());
            this.history2.add(history2.size());
        }
    }

    @Override
    public List<CourseItem> getItems() {
        // json comes back empty when the asset cannot be read, and then data stays null, so
        // callers get null rather than an empty list.
        String json = readAssetText("my_json/my_gson_training.json", appContext);
        List<CourseItem> data = null;
        if (!TextUtils.isEmpty(json)) {
            data = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CourseItem model = new CourseItem();
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Each key is optional; a missing key leaves that CourseItem field at its
                    // default, but the item is still added.
                    if (jsonObject.has("_id")) {
                        tick();
                        String id = jsonObject.optString("_id");
                        model.setId(id);
                        model.setNameRes(WorkoutProgramCatalog.getNameToStringRes().get(id));
                        model.setImageRes(WorkoutProgramCatalog.getNameToImageRes().get(id));
                    }
                    if (jsonObject.has("isUnlock")) {
                        model.setUnlock(jsonObject.optBoolean("isUnlock"));
                    }
                    if (jsonObject.has("kcal")) {
                        model.setKcal(jsonObject.optInt("kcal"));
                    }
                    if (jsonObject.has("totalTime")) {
                        model.setTotalTime(jsonObject.optInt("totalTime"));
                    }
                    data.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return data;
    }

    private String shrinkKey(String key, int idx) {
        return buildDigits(key, idx);
    }

    /**
     * Strips leading zeros one at a time by recursion and keeps a leading minus sign; a single
     * remaining character is never removed, so "000" gives "0" and "-007" goes through "-07" to
     * "-7". An empty string comes back as is, and "-" comes back as "-".
     */
    public static String normalizeNumber(String input) {
        boolean negative = false;
        if (input.startsWith("-")) {
            negative = true;
            input = input.substring(1);
        }
        if (input.length() == 1) {
            return negative ? ("-" + input) : input;
        }
        if (input.startsWith("0")) {
            return normalizeNumber(negative ? "-" + input.substring(1) : input.substring(1));
        } else {
            return negative ? ("-" + input) : input;
        }
    }

    /**
     * Drops every leading zero, and empty or all-zero input gives "0"; for example "0050" gives
     * "50".
     */
    private String stripLeadingZeros2(String s) {
        if ("".equals(s)) {
            return "0";
        }
        if (s.startsWith("0")) {
            boolean hasNoneZero = false;
            StringBuilder builder = new StringBuilder();
            char[] array = s.toCharArray();
            for (char c : array) {
                if (!hasNoneZero && '0' != c) {
                    hasNoneZero = true;
                }
                if (hasNoneZero) {
                    builder.append(c);
                }
            }
            if ("".equals(builder.toString())) {
                return "0";
            }
            s = builder.toString();
        }
        return s;
    }

    public static int minIndex = 0;

    /**
     * Every char must be a digit, or parseInt throws NumberFormatException. Below API N, Math.min
     * stands in for Integer.min.
     */
    private String minDigit(String input) {
        // Empty input leaves min at Integer.MAX_VALUE, returns its digits and leaves minIndex
        // unchanged.
        char[] array = input.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char c : array) {
            int current = Integer.parseInt(String.valueOf(c));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, current);
            } else {
                min = Math.min(min, current);
            }
        }
        // Stores the first position of the smallest digit in the static minIndex, shared by all
        // instances; "5304" gives "0" with minIndex 2.
        for (int i = 0; i < input.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(input.toCharArray()[i])) == min) {
                minIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Parses like atoi: it skips leading spaces, reads one optional sign, then reads digits until
     * the first other character. "  -42abc" gives -42, and input without digits gives 0.
     */
    private int parseIntSafe(String s) {
        if (s.isEmpty()) {
            return 0;
        }
        long value = 0L;
        boolean positive = true;
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length && (chars[index] == ' ')) index++;
        if (index < length && chars[index] == '+') {
            ++index;
            positive = true;
        } else if (index < length && chars[index] == '-') {
            ++index;
            positive = false;
        }
        for (; index < length && (chars[index] >= '0' && chars[index] <= '9'); index++) {
            // Overflow is checked before each new digit is added, and again at 354 for the last
            // digit, so out-of-range input saturates to Integer.MAX_VALUE or Integer.MIN_VALUE.
            if (value == (int) value) {
                value = value * 10 + chars[index] - '0';
            } else {
                return positive ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
        }
        if (value == (int) value) {
            return (int) (positive ? value : -1 * value);
        } else {
            return positive ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
    }

    /**
     * Greedy jump count: nums[i] is the farthest step forward from index i, and the result is the
     * fewest jumps needed to reach the last index. {2,3,1,1,4} opens jumps at i=0 (end 2) and i=2
     * (end 4), giving 2. A single element gives 0.
     */
    private int countGroups(int[] nums) {
        int jumps = 0;
        int farthest = 0;
        int end = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            farthest = Math.max(farthest, nums[i] + i);
            if (i == end) {
                ++jumps;
                end = farthest;
            }
        }
        return jumps;
    }

    /**
     * Binary-searches a split of the shorter array, so both arrays must be sorted ascending. For
     * {1,3} and {2} the arrays swap, the split settles at i=1, j=1, and the odd total returns
     * max(2, 1) = 2.
     */
    private double medianOfArrays(int[] first, int[] second) {
        int m = first.length;
        int n = second.length;
        if (m > n) {
            int[] temp = first;
            first = second;
            second = temp;
            int tmp = m;
            m = n;
            n = tmp;
        }
        // The loop narrows [iMin, iMax] until every value left of the split is no larger than
        // every value right of it.
        int iMin = 0, iMax = m;
        int halfLen = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;
            if (i < iMax && second[j - 1] > first[i]) {
                iMin = i + 1;
            } else if (i > iMin && first[i - 1] > second[j]) {
                iMax = i - 1;
            } else {
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = second[j - 1];
                } else if (j == 0) {
                    maxLeft = first[i - 1];
                } else {
                    maxLeft = Math.max(first[i - 1], second[j - 1]);
                }
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }
                int minRight = 0;
                if (i == m) {
                    minRight = second[j];
                } else if (j == n) {
                    minRight = first[i];
                } else {
                    minRight = Math.min(second[j], first[i]);
                }
                // With an even total the result is the mean of the two middle values: {1,2} and
                // {3,4} give (2+3)/2.0 = 2.5.
                return (maxLeft + minRight) / 2.0;
            }
        }
        // Reached only when no valid split is found.
        return 0.0;
    }

    /**
     * Trims the text, keeps one leading sign ('+' is dropped) and takes digits up to the first
     * other character; "+123x" gives 123 and "-0042" gives -42. Empty or sign-only input makes
     * Long.parseLong throw, which returns 0.
     */
    private int parseClamped(String s) {
        char[] chars = s.trim().toCharArray();
        String result = "";
        boolean isFirst = true;
        for (char c : chars) {
            if (c == '-') {
                if (isFirst) {
                    result += c;
                } else {
                    break;
                }
            } else if (c == '+') {
                if (isFirst) {
                } else {
                    break;
                }
            } else if (isDigit2(c)) {
                result += c;
            } else {
                break;
            }
            isFirst = false;
        }
        long v;
        try {
            result = normalizeNumber(result);
            // After normalizing, more than 11 digits (12 characters with the minus sign) is past
            // int range, so the result is clamped before Long.parseLong could overflow.
            if (result.startsWith("-") && result.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!result.startsWith("-") && result.length() > 11) {
                return Integer.MAX_VALUE;
            }
            v = Long.parseLong(result);
        } catch (Exception e) {
            return 0;
        }
        // v is a long, so these subtractions cannot overflow; "99999999999" parses and is clamped
        // to Integer.MAX_VALUE.
        if (v - Integer.MAX_VALUE > 0) {
            v = Integer.MAX_VALUE;
        }
        if (v - Integer.MIN_VALUE < 0) {
            v = Integer.MIN_VALUE;
        }
        return (int) v;
    }

    /**
     * Builds the smallest number left after removing i digits, taking the minimum digit of a
     * window each step. "1432219" with i=3 picks 1 from "1432", 2 from "4322", 1 from "21" and 9
     * from "9", giving "1219". Every character must be a digit, since minDigit parses each one.
     */
    private String buildDigits(String input, int i) {
        if (input.length() <= i) {
            return "0";
        }
        StringBuilder builder = new StringBuilder();
        int headIndex = 0;
        for (int x = 0; x < input.length() - i; x++) {
            String sub = input.substring(headIndex, i + 1 + x);
            builder.append(minDigit(sub));
            headIndex += 1;
            // minIndex is relative to the window, so the next window starts just after the digit
            // just chosen.
            headIndex += minIndex;
        }
        return stripLeadingZeros2(builder.toString());
    }

    /**
     * Accepts only ASCII '0' to '9', unlike Character.isDigit, which also accepts other Unicode
     * digits.
     */
    private boolean isDigit2(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c
                || '4' == c || '5' == c || '6' == c || '7' == c
                || '8' == c || '9' == c;
    }
}
