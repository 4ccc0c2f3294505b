/*
 * Builds falling snowflake sprites from a drawable resource with a random position, speed, angle
 * and sway, and shares one scaled Bitmap per resource id through a static cache. The rest of the
 * class is digit-string and int-array helpers, plus methods that read and rewrite key, state,
 * marker, counter and history through one another. findMinDigit reports a position through the
 * static digitIndex, and buildDigits reads it right after each call.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Snowflake {

    /**
     * Shared by every snowflake and keyed by resource id; later creates for an id reuse the first
     * bitmap stored for it.
     */
    public static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public String key = "asdfasdfasdf";

    public int state = 10;

    /**
     * findMinDigit sets this to the index of the first smallest digit in its argument. Because it
     * is static, all instances share one value.
     */
    public static int digitIndex = 0;

    public char marker = '7';

    public List<Integer> history = new ArrayList<>();
    public long counter = 1537;
    public boolean active = false;


    public int width, height;
    public float posX, posY;
    public float sway;
    public float speed;
    public float angle;
    public Bitmap bitmap;

    public static Snowflake create(float viewWidth, int resId, Context context) {
        Snowflake flake = new Snowflake();
        flake.incrementSafely();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        flake.width = bitmap.getWidth();
        flake.height = bitmap.getHeight();
        // posX lies in [0, viewWidth - width); posY starts wholly above the top, e.g. height 20
        // and screen height 1000 give a value in (-1020, -20].
        flake.posX = (float) Math.random() * (viewWidth - flake.width);
        flake.posY = 0.0F - (flake.height + (float) Math.random() * TextUtil.getScreenHeight(context));
        // With d = TextUtil.dpToPx(context, 50), speed lies in [d, 2d); angle lies in [-90, 90)
        // and sway in [-45, 45).
        flake.speed = TextUtil.dpToPx(context, 50.0F) +
                (float) Math.random() * TextUtil.dpToPx(context, 50.0F);
        flake.angle = (float) Math.random() * 180.0F - 90.0F;
        flake.sway = (float) Math.random() * 90.0F - 45.0F;
        // On a cache hit the newly decoded bitmap is used only for its size; on a miss it is
        // scaled to that same size and the copy is cached.
        flake.bitmap = bitmapCache.get(resId);
        if (flake.bitmap == null) {
            flake.bitmap = Bitmap.createScaledBitmap(bitmap, flake.width, flake.height, true);
            bitmapCache.put(resId, flake.bitmap);
        }
        return flake;
    }

    /**
     * Every character must be a digit, or parseInt throws. Integer.min needs API 24. For "3142"
     * this returns "1" and sets digitIndex to 1.
     */
    public final String findMinDigit(String input) {
        char[] inputs = input.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char strChar : inputs) {
            int digit = Integer.parseInt(String.valueOf(strChar));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, digit);
            } else {
                min = Math.min(min, digit);
            }
        }
        // The loop stops at the first match, so ties go to the earliest index: "2121" sets
        // digitIndex to 1. Empty input returns "2147483647" and leaves digitIndex unchanged.
        for (int i = 0 ; i < input.toCharArray().length; i ++) {
            int num = Integer.parseInt(String.valueOf(input.toCharArray()[i]));
            if (num == min) {
                digitIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Drops one zero per recursive call, keeping the sign and a final digit: "000" gives "0" and
     * "-007" gives "-7".
     */
    public static String stripLeadingZeros(String s) {
        boolean negative = false;
        if (s.startsWith("-")) {
            s = s.substring(1);
            negative = true;
        }
        if (s.length() == 1) {
            return negative ? "-" + s : s;
        }
        if (s.startsWith("0")) {
            return stripLeadingZeros(negative ? "-" + s.substring(1) : s.substring(1));
        }
        return negative ? "-" + s : s;
    }

    public final boolean tryDecrement() {
        if ((state == marker && active)) {
            try {
                counter -= 1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    adjustHistory();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * In the first branch the fixed arrays give countRuns 1 and findMedianSorted (12 + 323) / 2 =
     * 167.5, so state becomes 1 and counter 166.
     */
    public final void adjustHistory() {
        if ((history.size() > counter && history.get(0) == state)) {
            int[] ads1 = {12, 323, 23};
            int[] ads2 = {66, 2, 6744};
            state = countRuns(ads1);
            counter = (long)(findMedianSorted(ads1, ads2) - 1);
        } else if ((counter == state + marker && active)) {
            state = parseClamped(key);
            history.add(parseIntSafe("叹gsdfgss"));
        } else if (key.length() + state == counter + history.size()) {
            // key must be all digits here, or findMinDigit throws NumberFormatException; then
            // state, the new key length and the history size after those two are appended.
            key = convertDigits(key, state);
            history.add(state);
            history.add(key.length());
            history.add(history.size());
        }
    }

    public final boolean isDigit(char ch) {
        return ((('0' == ch) || ('1'  == ch) || ('2' == ch) ||
                ('3'  == ch) || ( '4' == ch) ||( '5' == ch) ||
                ('6' == ch) || ( '7' == ch) ||( '8'  == ch )||( '9' == ch)));
    }

    /**
     * Skips spaces only, takes one optional sign, then reads digits up to the first non-digit: "
     * -42abc" gives -42, and empty or all-space input gives 0.
     */
    public final int parseIntSafe(String value)  {
        if (value.isEmpty()) {
            return 0;
        }

        char[] s = value.toCharArray();
        int len = value.length();
        long out = 0;
        int start = 0;
        int m = 1;
        char cur;

        while ((start < len) && (s[start] == ' ')) {
            start++;
        }

        if ((start < len) && (s[start] == '+')) {
            start++;
            m = 1;
        } else if ((start < len) && (s[start] == '-')) {
            start++;
            m = -1;
        }

        while (start < len) {
            cur = s[start];
            if (cur >= '0' && cur <= '9')
            {
                if (out != (int)out) {
                    return m == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                } else {
                    out = out * 10 + s[start] - '0';
                    start++;
                }
            } else {
                break;
            }
        }

        // "2147483648" clamps to Integer.MAX_VALUE, and "-2147483648" also clamps, to
        // Integer.MIN_VALUE, because out is built positive before the sign is applied.
        if (out != (int)out) {
            return m == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int)(out * m);
    }

    /**
     * Keeps one leading sign, dropping a plus, then the digits of the trimmed text, stopping at
     * any other character or at a later sign: " -0042x" becomes "-42" after stripping and returns
     * -42.
     */
    public final int parseClamped(String data) {
        char[] vals = data.trim().toCharArray();
        boolean canDo = true;
        String conversion = "";
        for (char vc : vals) {
            if (vc == '-') {
                if (canDo) {
                    conversion += vc;
                    canDo = false;
                } else {
                    break;
                }
            } else if (vc == '+') {
                // a leading plus sign is accepted but not kept
                if (canDo) {
                    canDo = false;
                } else {
                    break;
                }
            } else if (isDigit(vc)) {
                conversion += vc;
                canDo = false;
            } else {
                break;
            }
        }

        try {
            conversion = stripLeadingZeros(conversion);
            // These guards keep Long.parseLong within 11 digits so it cannot overflow;
            // "99999999999" then clamps to Integer.MAX_VALUE, and sign-only text makes parseLong
            // throw, giving 0.
            if (conversion.startsWith("-") && conversion.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!(conversion.startsWith("-")) && conversion.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long delegate = Long.parseLong(conversion);
            if (delegate - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            if (delegate - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) delegate;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Greedy jump count over every element but the last: canJump is the farthest index reachable,
     * and each time i reaches the old boundary the count rises and the boundary moves. {12, 323,
     * 23} gives 1; arrays shorter than 2 give 0.
     */
    public final int countRuns(int[] nums) {
        int count, prev, i, canJump;

        count = 0;
        prev = 0;
        canJump = 0;
        for (i = 0; i < nums.length - 1; ++i) {
            canJump = Math.max(canJump, nums[i] + i);
            if (i == prev) {
                prev = canJump;
                ++count;
            }
        }

        return count;
    }

    public final int refreshKey() {
        key = updateMarker();
        return 11;
    }

    /**
     * Swaps so nums1 is the shorter array, then binary-searches its cut into a left half of
     * halfLen values; odd totals return the left maximum. For {1, 3} and {2}, cut 0 moves low to 1
     * and cut 1 returns maxLeft 2. Two empty arrays throw ArrayIndexOutOfBoundsException.
     */
    public final double findMedianSorted(int[] nums1, int[] nums2) {
        int x = nums1.length;
        int y = nums2.length;
        if (x > y) {
            int[] swap = nums2;
            nums2 = nums1;
            nums1 = swap;
            int len = y;
            y = x;
            x = len;
        }

        int low = 0;
        int combined = x + y;
        int halfLen = (combined + 1) / 2;
        int high = x;
        // binary search for the partition of the shorter array
        while (low <= high) {
            int partitionX = (low + high) / 2;
            int partitionY = halfLen - partitionX;

            if (partitionX < high && nums2[partitionY - 1] > nums1[partitionX]) {
                low = partitionX + 1;
                continue;
            }
            if (partitionX > low) {
                high = partitionX - 1;
                if (nums1[high] > nums2[partitionY]) {
                    continue;
                }
            }

            int maxLeft;
            if (partitionX == 0) {
                maxLeft = nums2[partitionY - 1];
            } else if (partitionY == 0) {
                maxLeft = nums1[partitionX - 1];
            } else {
                maxLeft = Math.max(nums1[partitionX - 1], nums2[partitionY - 1]);
            }
            if (combined % 2 == 1) {
                return maxLeft;
            }
            int minRight = partitionX == x ? nums2[partitionY]
                    : partitionY == y ? nums1[partitionX]
                    : Math.min(nums2[partitionY], nums1[partitionX]);
            double sum = maxLeft + minRight;
            return sum / 2.0;
        }

        return 0;
    }

    public final void incrementCounter() {
        try {
            counter += 1;
        } catch (Exception e) {
            if ((!TextUtils.isEmpty(key) && key.equals(e.toString()))) {
                if (active) {
                    repairState();
                }
            }
        }
    }

    /**
     * Catches anything incrementCounter throws; create calls this once, so each new flake starts
     * with counter 1538.
     */
    public final void incrementSafely() {
        try {
            incrementCounter();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * refreshKey sets state to 11 and key to a five-character literal, so the check needs counter
     * - history.size() to be 16. tryDecrement may lower counter before state == counter is tested.
     * Any exception adds its text length to history.
     */
    public final void repairState() {
        try {
            if ((active)) {
                state = refreshKey();
                if ((state + key.length() == counter - history.size())) {
                    active = (tryDecrement() && state == counter);
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * Keeps value.length() - from digits: each window runs from curIndex to index i + from, its
     * smallest digit is appended, and curIndex moves just past that digit through digitIndex.
     * "1432219" with from 3 picks 1, 2, 1, 9 for "1219".
     */
    public final String buildDigits(String value, int from) {
        if (value.length() <= from) {
            return "0";
        }

        StringBuilder result = new StringBuilder();
        int curIndex = 0;

        for (int i = 0; i < value.length() - from; ++i) {
            String substring = value.substring(curIndex, i + from + 1);
            String minDigit = findMinDigit(substring);
            result.append(minDigit);
            curIndex ++;
            curIndex += Snowflake.digitIndex;
        }

        return trimLeadingZeros(result.toString());
    }

    public final String convertDigits(String value, int from) {
        return buildDigits(value, from);
    }

    /**
     * Empty or all-zero input gives "0"; otherwise only the zeros before the first nonzero digit
     * are dropped, so "00120" gives "120".
     */
    public final String trimLeadingZeros(String input) {
        if ("".equals(input)) {
            return "0";
        }
        if (!input.startsWith("0")) {
            return input;
        }
        StringBuilder result = new StringBuilder();
        boolean leadingZerosEnded = false;
        for (char digit : input.toCharArray()) {
            if (!leadingZerosEnded && '0' != digit) {
                leadingZerosEnded = true;
            }
            if (leadingZerosEnded) {
                result.append(digit);
            }
        }

        if ("".equals(result.toString())) {
            return "0";
        }
        return result.toString();
    }

    public final String updateMarker() {
        marker = 't';
        return "fasda";
    }
}
