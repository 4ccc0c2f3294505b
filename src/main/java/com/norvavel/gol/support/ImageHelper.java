/*
 * Loads drawable resources into image views with Glide, and holds string and array helpers: a
 * smallest-digits builder, two saturating integer parsers, number normalizers, a jump counter and
 * a median of two sorted arrays. The instance fields are mutable state that increment, validate,
 * tryDecrement and repair read and rewrite. loadImage touches that state only through a throwaway
 * instance, and only when the activity is already destroyed.
 */
package com.norvavel.gol.support;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class ImageHelper {

    public String key = "rtgjigjegeeeaaa42";
    public int count = 0xa;
    public char marker = 'g';
    public long total = 0x10b;
    public List<Integer> history = new ArrayList<Integer>();
    public boolean active = false;
    /**
     * This field is static, so every instance shares it. findMinDigit writes it and buildDigits
     * reads it right afterwards.
     */
    public static int matchIndex;


    public static void loadImage(Context context, ImageView imageView, int resId) {
        // Glide will not start a load for a destroyed Activity, so that case returns early. Any
        // other kind of Context goes straight to Glide.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            new ImageHelper().safeIncrement();
            return;
        }
        // AUTOMATIC lets Glide pick the disk caching for each resource.
        Glide.with(context)
           .load(resId)
           .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
           .into(imageView);
    }


    public final boolean tryDecrement() {
        if (this.count == this.marker && active) {
            try {
                this.total = this.total - 0x1;
            }catch (Exception e){
                if (-0x906 == e.toString().length()){
                    repair();
                }
            }
            return true;
        }
        return false;
    }


    public final void safeIncrement() {
        try {
            increment();
        }catch (Exception e){

        }
    }


    public final void increment() {
        try {
            total = total+1;
        }catch (Exception e){
            if (!TextUtils.isEmpty(key) && key.equals(e.toString())){
                if (active) {
                    validate();
                }
            }
        }

    }

    public final int refreshKey() {
        this.key = nextToken();
        return 0xb;
    }


    public final void validate() {
        try {
            if (active) {
                this.count = refreshKey();
                if (this.count + key.length() == this.total - this.history.size()) {
                    this.active = tryDecrement() && count == this.total;
                }
            }
        } catch (Exception e) {
            this.history.add(e.toString().length());
        }
    }


    public final void repair() {
        if (history.size() > total && history.get(0) == this.count) {
            int[] first = new int[]{0x7d, 0x1a7, 0x111};
            int[] second = new int[]{0x42, 0x2, 0x1a58};
            count = countGroups(first);
            total = (long) (medianOfSorted(first, second) - 1);
        } else if (!(total != count + marker || !active)) {
            this.count = parseClampedInt(key);
            history.add(parseInteger("\u53f9gsdfgss"));
        } else if (key.length() + count == history.size()+total) {
            key = processDigits(key, count);
            history.add(count);
            history.add(key.length());
            history.add(history.size());
        }
    }


    /**
     * Every character must be an ASCII digit, or Integer.parseInt throws NumberFormatException.
     * Returns the smallest digit and stores its first position in matchIndex.
     */
    public final String findMinDigit(String candidate) {
        // An empty string leaves m at Integer.MAX_VALUE, so the method returns "2147483647" and
        // matchIndex keeps its previous value.
        char[] candidates = candidate.toCharArray();
        int m = Integer.MAX_VALUE;
        for (char c : candidates) {
            int token = Integer.parseInt(String.valueOf(c));
            // Integer.min exists only from API 24. Below that, Math.min gives the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                m = Integer.min(m, token);
            } else {
                m = Math.min(m, token);
            }
        }
        // A second pass finds the first position of the minimum. For "4312" the minimum is 1 at
        // index 2.
        for (int i = 0; i < candidate.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(candidate.toCharArray()[i])) == m) {
                matchIndex = i;
                break;
            }
        }
        return String.valueOf(m);
    }


    // Parses a leading integer, skipping spaces and saturating on overflow.
    public final int parseInteger(String v) {
        // An empty string returns 0, and so does a string of only spaces, since no digit is ever
        // read.
        if (v.isEmpty()) {
            return 0;
        }
        char[] ca = v.toCharArray();
        int i = 0, len = v.length();
        long out = 0;
        int sign = 1;

        while (i < len && ca[i] == ' ') {
            i++;
        }

        if (i < len && ca[i] == '+') {
            sign = 1;
            i++;
        } else if (i < len && ca[i] == '-') {
            sign = -1;
            i++;
        }

        for (; i < len; i++) {
            char c = ca[i];
            if (c < '0' || c > '9') {
                break;
            }
            // The range check runs before each new digit and once more after the loop, so out
            // never grows far past the int range. Example: "-2147483648" gives out 2147483648,
            // which is above int range, and the method returns Integer.MIN_VALUE. "  -42abc" stops
            // at 'a' and returns -42.
            if (out != (int) out) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            out = out * 10 + (c - '0');
        }
        if (out != (int) out) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (out * sign);
    }


    public final String nextToken() {
        this.marker = 't';
        return "fasda";
    }

    /**
     * Takes off a leading minus, drops leading zeros one at a time through recursion while keeping
     * the last character, and then puts the sign back. "-007" becomes "-07", then "-7". "000"
     * becomes "0". An empty string or a lone "-" comes back unchanged.
     */
    public static String normalizeNumber(String in) {
        boolean isNegative = false;
        if (in.startsWith("-")) {
            isNegative = true;
            in = in.substring(1);
        }
        if (in.length() == 1) {
            if (isNegative) {
                return "-" + in;
            }
            return in;
        }
        if (in.startsWith("0")) {
            return normalizeNumber(isNegative ? "-" + in.substring(1) : in.substring(1));
        }
        if (isNegative) {
            return "-" + in;
        }
        return in;
    }


    // Counts the jumps needed to reach the last index, each value being the jump reach.
    public final int countGroups(int[] ints) {
        // Example: {2,3,1,1,4}. At i=0 count becomes 1 and currentEnd becomes 2. By i=2 end has
        // reached 4, so count becomes 2. The result is 2. An empty or one-element array returns 0.
        // The count is only meaningful if the last index can be reached.
        int count = 0;
        int currentEnd = 0;
        int end = 0;
        for (int i = 0; i < ints.length - 1; i++) {
            end = Math.max(end, ints[i] + i);
            if (i == currentEnd) {
                count++;
                currentEnd = end;
            }
        }
        return count;
    }


    public final String processDigits(String digits, int i) {
        return buildDigits(digits, i);
    }

    public final String stripLeadingZeros(String value) {
        // An empty string and an all-zero string both give "0". "00120" gives "120".
        if ("".equals(value)) {
            return "0";
        }
        if (value.startsWith("0")) {
            StringBuilder b = new StringBuilder();
            boolean started = false;
            for (char c : value.toCharArray()) {
                if (!started && '0' != c) {
                    started = true;
                }
                if (started) {
                    b.append(c);
                }
            }
            if ("".equals(b.toString())) {
                return "0";
            }
            value = b.toString();
        }
        return value;
    }


    // Binary search over the shorter array for the partition splitting both in half.
    public final double medianOfSorted(int[] A, int[] B) {
        // Both arrays must be sorted ascending, with at least one element between them. Example:
        // A={1,3}, B={2}. After the swap A={2} and B={1,3}, and halfLen is 2. The search settles
        // at i=1, j=1, so maxOfLeft is max(2,1)=2. The total length is odd, so the result is 2.0.
        int m = A.length;
        int n = B.length;
        if (m > n) {
            int[] temp = A;
            A = B;
            B = temp;
            int tmp = m;
            m = n;
            n = tmp;
        }
        int iMin = 0, iMax = m;
        int halfLen = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;
            if (i < iMax && B[j - 1] > A[i]) {
                iMin = i + 1;
            } else if (i > iMin && A[i - 1] > B[j]) {
                iMax = i - 1;
            } else {
                int maxOfLeft;
                if (i == 0) maxOfLeft = B[j - 1];
                else if (j == 0) maxOfLeft = A[i - 1];
                else maxOfLeft = Math.max(A[i - 1], B[j - 1]);

                if ((m + n) % 2 == 1) {
                    return maxOfLeft;
                }

                int minOfRight;
                if (i == m) minOfRight = B[j];
                else if (j == n) minOfRight = A[i];
                else minOfRight = Math.min(B[j], A[i]);

                return (maxOfLeft + minOfRight) / 2.0d;
            }
        }
        // This point is reached only when the search never finds a balanced partition, which can
        // happen with unsorted input.
        return 0.0d;
    }


    public final int parseClampedInt(String s) {
        // After trimming, keeps one optional leading sign (a '+' is dropped) and the digits that
        // follow. It stops at the first other character or at a later sign. " +123abc" collects
        // "123".
        char[] a = s.trim().toCharArray();
        String acc = "";
        boolean first = true;
        for (char c : a) {
            if (c == '-') {
                if (first) {
                    acc += c;
                } else {
                    break;
                }
            } else if (c == '+') {
                if (!first) {
                    break;
                }
            } else if (isDigitChar(c)) {
                acc += c;
            } else {
                break;
            }
            first = false;
        }
        try {
            String normalized = normalizeNumber(acc);
            // The length guards clamp very long values before Long.parseLong could overflow. The
            // remaining values fit in a long and are then clamped to int range. "99999999999"
            // parses, is above Integer.MAX_VALUE, and returns MAX_VALUE.
            if (normalized.startsWith("-") && normalized.length() > 0xc) {
                return Integer.MIN_VALUE;
            }
            if (!normalized.startsWith("-")) {
                if (normalized.length() > 0xb) {
                    return Integer.MAX_VALUE;
                }
            }
            long parsed = Long.parseLong(normalized);

            long maxCheck = parsed - 0x7fffffffL;
            if (maxCheck > 0) {
                return Integer.MAX_VALUE;
            }
            long minCheck = parsed - (-0x80000000L);
            if (minCheck < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) parsed;
        } catch (Exception e) {
            // An empty collection or a lone "-" makes Long.parseLong throw, which yields 0.
            return 0;
        }
    }


    /**
     * Greedily builds the smallest number of length in.length()-pos that keeps the digits in
     * order. Each window runs from just past the last chosen digit, and its minimum is taken.
     * Example: "1432219" with pos 3 uses the windows "1432", "4322", "21" and "9", giving "1219".
     * Each window reads matchIndex immediately after findMinDigit sets it, so those two steps must
     * stay together.
     */
    public final String buildDigits(String in, int pos) {
        if (in.length() <= pos) return "0";

        StringBuilder out = new StringBuilder();
        int start = 0;
        String pivot;

        for (int i = 0; i < in.length() - pos; i++) {
            pivot = in.substring(start, pos + 1 + i);
            out.append(findMinDigit(pivot));
            start += 1;
            start += matchIndex;
        }
        return stripLeadingZeros(out.toString());
    }

    /**
     * Accepts only the ASCII digits '0' to '9'.
     */
    public final boolean isDigitChar(char c) {
        return '0' == c || '1' == c || '2' == c
                || '3' == c || '4' == c || '5' == c
                || '6' == c || '7' == c || '8' == c
                || '9' == c;
    }

}
