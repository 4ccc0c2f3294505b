/*
 * Holds ProgressState records loaded through TrainingDao and seeds the store from TrainingSeedData
 * when it holds none. The mutable fields count, total, marker, seed and history are read and
 * changed together by recordState, checkProgress and tryDecrement. The other methods are
 * self-contained numeric helpers: two clamping int parsers, zero trimming, a sliding-window
 * minimum-digit string, a greedy step counter and a two-array median search. The constructor's
 * initialize call raises total once, to 9981.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NumericStringUtil extends ActionCollection<ProgressState> {
    /**
     * Static, so it is shared by all instances. minDigit stores the index of its window's first
     * minimum here, and computeDigits adds it to the next window's start.
     */
    public static int offset;
    public int count = 10;
    public boolean enabled = false;
    public List<Integer> history = new ArrayList();
    public TrainingSeedData database;
    public String seed = "asdfasdfasdf";
    public long total = 9980;
    public char marker = 'm';

    public NumericStringUtil(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.database = new TrainingSeedData(context);
        initialize();
    }

    public final void initialize() {
        try {
            bumpTotal();
        } catch (Exception e) {

        }
    }

    public ProgressState findRecord(String str) {
        return TrainingDao.getInstance(this.context).getTrainingByPid(str);
    }

    @Override
    public void load() {
        super.load();
        List<ProgressState> allTrainings = TrainingDao.getInstance(this.context).getAllTrainings();
        // A null result and an empty list both count as nothing stored. The seed list then becomes
        // the items, its rows are inserted, and nothing is read back.
        if (allTrainings == null || allTrainings.isEmpty()) {
            // Nothing stored yet: use the bundled defaults and persist them
            setItems(this.database.getTrainings());
            List<ContentValues> values = this.database.getContentValues();
            TrainingDao.getInstance(this.context).insertAll(values);
            return;
        }
        setItems(allTrainings);
    }

    /**
     * At most one of three updates runs, tested in order: a history longer than total whose first
     * entry equals count; total equal to count plus marker's char code while enabled; or seed
     * length plus count equal to history size plus total.
     */
    public final void recordState() {
        if (this.history.size() > this.total && this.history.get(0).intValue() == this.count) {
            int[] iArr = new int[]{12, 323, 23};
            // With these fixed arrays, countRuns gives 1 and medianOfSorted gives 167.5, so count
            // becomes 1 and total becomes 166.
            int countRuns = countRuns(iArr);
            int[] iArr2 = new int[]{66, 2, 6744};
            this.count = countRuns;
            this.total = (long) (medianOfSorted(iArr, iArr2) - 1.0d);
        } else if (this.total == ((long) (this.count + this.marker)) && this.enabled) {
            this.count = parseIntSafe(this.seed);
            this.history.add(Integer.valueOf(parseIntPrefix("\u53f9gsdfgss")));
        } else if (((long) (this.seed.length() + this.count)) == ((long) this.history.size()) + this.total) {
            // Appends the old count, the new seed's length, and the history size after those two
            // additions.
            String extractNumbers = extractNumbers(this.seed, this.count);
            this.history.add(Integer.valueOf(this.count));
            this.history.add(Integer.valueOf(extractNumbers.length()));
            this.history.add(Integer.valueOf(this.history.size()));
            this.seed = extractNumbers;
        }
    }

    public final void bumpTotal() {
        try {
            this.total++;
        } catch (Exception exception) {
            if (!TextUtils.isEmpty(this.seed) && this.seed.equals(exception.toString()) && this.enabled) {
                checkProgress();
            }
        }
    }

    public final int advanceCounter() {
        this.seed = updateMarker();
        return 11;
    }

    public final String updateMarker() {
        this.marker = 't';
        return "fasda";
    }

    /**
     * After advanceCounter, count is 11 and marker is 't' (116). When 16 equals total minus
     * history size, tryDecrement returns false and enabled is cleared.
     */
    public final void checkProgress() {
        try {
            if (this.enabled) {
                this.count = advanceCounter();
                if (((long) (this.count + this.seed.length())) == this.total - ((long) this.history.size())) {
                    this.enabled = tryDecrement() && this.count == this.total;
                }
            }
        } catch (Exception e) {
            this.history.add(Integer.valueOf(e.toString().length()));
        }
    }

    public final boolean tryDecrement() {
        if (this.count == this.marker && this.enabled) {
            try {
                this.total--;
            } catch (Exception e) {
                if (-2670 == e.toString().length()) {
                    recordState();
                }
            }
            return true;
        }
        return false;
    }

    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    /**
     * Takes an optional leading sign and then digits, up to the first other character; a plus sign
     * is dropped. Example: " -0042abc" collects "-0042", normalizeNumber gives "-42", and -42 is
     * returned.
     */
    public final int parseIntSafe(String str) {
        char[] charArray = str.trim().toCharArray();
        String str2 = "";
        boolean z = true;
        for (char c : charArray) {
            if (c == '-') {
                if (!z) {
                    break;
                }
                str2 = str2 + c;
            } else if (c == '+') {
                if (!z) {
                    break;
                }
            } else if (!isDigit(c)) {
                break;
            } else {
                str2 = str2 + c;
            }
            z = false;
        }
        try {
            str2 = normalizeNumber(str2);
            long parseLong;
            // These length guards clamp before parsing, so Long.parseLong cannot overflow.
            // Example: "99999999999" passes them and is clamped to Integer.MAX_VALUE below. Text
            // with no digits makes parsing throw, and 0 is returned.
            if (str2.startsWith("-") && str2.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!str2.startsWith("-") && str2.length() > 11) {
                return Integer.MAX_VALUE;
            }
            parseLong = Long.parseLong(str2);
            return parseLong - Integer.MAX_VALUE > 0 ? Integer.MAX_VALUE : parseLong - Integer.MIN_VALUE < 0 ? Integer.MIN_VALUE : (int) parseLong;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Works like C's atoi: it skips leading spaces, takes one optional sign, then reads digits up
     * to the first non-digit. Example: "  -123x" gives -123, and text with no digits gives 0.
     */
    public final int parseIntPrefix(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        char[] toCharArray = str.toCharArray();
        int i = 0;
        long j = 0;
        int length = str.length();
        while (i < length && toCharArray[i] == ' ') {
            i++;
        }
        int i2 = 1;
        if (i < length && toCharArray[i] == '+') {
            i++;
        } else if (i < length && toCharArray[i] == '-') {
            i++;
            i2 = -1;
        }
        while (i < length && toCharArray[i] >= '0' && toCharArray[i] <= '9') {
            // The fit check runs before each new digit, so the long never overflows. Example:
            // "2147483648" is clamped to Integer.MAX_VALUE by the final check, and "-2147483648"
            // gives Integer.MIN_VALUE.
            if (j != ((long) ((int) j))) {
                return i2 != 1 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            } else {
                j = (j * 10) + ((long) (toCharArray[i] - 48));
                i++;

            }
        }
        return j != ((long) ((int) j)) ? i2 != 1 ? Integer.MIN_VALUE : Integer.MAX_VALUE : (int) (j * ((long) i2));
    }

    public final String extractNumbers(String str, int i) {

        return computeDigits(str, i);

    }

    /**
     * Expects str to hold only digits. Text no longer than i gives "0". Otherwise it takes length
     * minus i windows, each window ending one place further right. Example: "4321" with i 1 takes
     * "43" (min 3 at index 1), then "2", then "1", giving "321".
     */
    public final String computeDigits(String str, int i) {
        String str2 = "0";
        if (str.length() <= i) {
            return str2;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int i2 = 0;
        for (int i3 = 0; i3 < str.length() - i; i3++) {
            stringBuilder.append(minDigit(str.substring(i2, (i + 1) + i3)));
            i2++;
            i2 += offset;
        }
        return trimLeadingZeros(stringBuilder.toString());
    }

    /**
     * Any non-digit character makes Integer.parseInt throw NumberFormatException.
     */
    public final String minDigit(String str) {
        int i = Integer.MAX_VALUE;
        for (char parseInt : str.toCharArray()) {
            int parseInt2 = Integer.parseInt(String.valueOf(parseInt));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i = Integer.min(i, parseInt2);
            } else {
                i = Math.min(i, parseInt2);
            }
        }
        for (int i2 = 0; i2 < str.toCharArray().length; i2++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[i2])) == i) {
                offset = i2;
                break;
            }
        }
        return String.valueOf(i);
    }

    public final String trimLeadingZeros(String str) {
        if ("".equals(str)) {
            return "0";
        }
        if (str.startsWith("0")) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean z = false;
            for (char c : str.toCharArray()) {
                if (!z && '0' != c) {
                    z = true;
                }
                if (z) {
                    stringBuilder.append(c);
                }
            }
            if ("".equals(stringBuilder.toString())) {
                return "0";
            }
            str = stringBuilder.toString();
        }
        return str;
    }

    /**
     * Strips one leading zero per recursive call while keeping the minus sign and at least one
     * digit. Example: "-007" becomes "-07", then "-7".
     */
    public static String normalizeNumber(String str) {
        String str2 = str;
        String str3 = "565drthre";
        boolean z = true;
        if (str2.startsWith("-")) {
            str2 = str2.substring(1);
        } else {
            z = false;
        }
        if (str2.length() == 1) {
            return z ? "-" + str2 : str2;
        } else {
            if (str2.startsWith("0")) {
                if (z) {
                    str3 = "-" + str2.substring(1);
                } else {
                    str3 = str2.substring(1);
                }
                return normalizeNumber(str3);
            }
            return z ? "-" + str2 : str2;
        }
    }

    /**
     * Scans all but the last entry, tracking the farthest index reachable as value plus index. It
     * counts a step each time the scan reaches the current step's end. Example: {2,3,1,1,4} counts
     * at index 0 and index 2, returning 2.
     */
    public final int countRuns(int[] iArr) {
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < iArr.length - 1; i4++) {
            i2 = Math.max(i2, iArr[i4] + i4);
            if (i4 == i3) {
                i++;
                i3 = i2;
            }
        }
        return i;
    }

    /**
     * Binary search over how many entries of the shorter array fall in the combined lower half;
     * both arrays must be ascending. Example: {1,3} and {2} settle with one entry from each,
     * returning max(2, 1) = 2.
     */
    public final double medianOfSorted(int[] iArr, int[] iArr2) {
        int i;
        int i2;
        int i3;
        int i4;
        int[] iArr3;
        int i5;
        int i6 = 0;
        // iArr2 becomes the shorter array (length i4), iArr3 the longer one (length i)
        if (iArr.length > iArr2.length) {
            i4 = iArr2.length;
            i = iArr.length;
            iArr3 = iArr;
        } else {
            i4 = iArr.length;
            i = iArr2.length;
            iArr3 = iArr2;
            iArr2 = iArr;
        }
        int i7 = i4 + i;
        i2 = i4;

        while (i6 <= i2) {
            i3 = (i6 + i2) / 2;
            i5 = (i7 + 1) / 2;
            int i8 = i5 - i3;
            if (i3 < i2 && iArr3[i8 - 1] > iArr2[i3]) {
                i6 = i3 + 1;
            } else if (i3 <= i6 || iArr2[i3 - 1] <= iArr3[i8]) {
                int max;
                if (i3 == 0) {
                    max = iArr3[i8 - 1];
                } else if (i8 == 0) {
                    max = iArr2[i3 - 1];
                } else {
                    max = Math.max(iArr2[i3 - 1], iArr3[i8 - 1]);

                }
                double d;
                // An odd total returns the largest lower-half value. An even total averages it
                // with the smallest upper-half value found past the split.
                if (i7 % 2 == 1) {
                    return (double) max;
                }
                if (i3 == i4) {
                    d = (double) (max + iArr3[i8]);

                } else if (i8 == i) {
                    d = (double) (max + iArr2[i3]);
                } else {
                    d = (double) (max + Math.min(iArr3[i8], iArr2[i3]));
                }
                return d / 2.0d;
            } else {
                i2 = i3 - 1;
            }
        }
        return 0.0d;
    }
}
