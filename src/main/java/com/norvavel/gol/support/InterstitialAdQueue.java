/*
 * Keeps up to three preloaded interstitial ads in a process-wide singleton. Callers take ads with
 * pollAd, which first drops entries that are no longer fresh and then calls refill, which starts
 * one load when the queue has room. Ad unit keys come round-robin from adKeys, and
 * loadInterstitial gives each new AdLoader a listener that holds this queue, the key and the
 * loader. The count, token, history, limit and mode fields feed only a chain of helpers
 * (incrementCount, verifyToken, isEnabled, adjust) that starts from initCount in the constructor;
 * these helpers never touch the ad queue.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class InterstitialAdQueue
{
    /**
     * The queue is concurrent, so pollAd can poll without holding the lock that removeInvalid and
     * refill take.
     */
    public Queue<AdManager.AdEntry> adQueue;
    public String token;
    public int limit;
    public char mode;
    public long count;
    public List<Integer> history;
    public boolean ready;
    /**
     * Round-robin position in adKeys; nextKeyValue wraps it before each use.
     */
    public int cursor = 0;
    public Context context;
    /**
     * Volatile, so the double-checked getInstance sees a fully built instance from any thread.
     */
    public static volatile InterstitialAdQueue instance;

    public List<String> adKeys;

    /**
     * Static scratch value that encodeMinDigit writes and buildResult reads right afterwards; all
     * instances share it.
     */
    public static int minIndex;

    public InterstitialAdQueue(final Context context) {
        this.adQueue = new ConcurrentLinkedQueue<>();
        this.token = "asdfasdfasdf";
        this.limit = 10;
        this.mode = '7';
        this.count = 267L;
        this.history = new ArrayList<>();
        this.ready = false;


        this.context = context;
        (this.adKeys = new ArrayList<>()).add("");
        this.adKeys.add("");
        this.adKeys.add("");
        this.initCount();
    }

    /**
     * These static accessors let other classes reach the queue, the room check, the key rotation
     * and the loader through an instance.
     */
    public static Queue queueOf(InterstitialAdQueue queue) {
        return queue.adQueue;
    }

    public static boolean canLoadMore(InterstitialAdQueue queue) {
        return queue.hasRoom();
    }

    public static String nextKeyOf(InterstitialAdQueue queue) {
        return queue.nextKeyValue();
    }

    public static void loadFor(InterstitialAdQueue queue, String key) {
        queue.loadInterstitial(key);
    }

    /**
     * Stale entries are purged first, so only fresh ads are counted.
     */
    public boolean hasAd() {
        this.removeInvalid();
        return this.adQueue.size() > 0;
    }

    /**
     * Capacity is three; refill starts a load only while fewer than three ads are held.
     */
    public final boolean hasRoom() {
        return this.adQueue.size() < 3;
    }

    /**
     * Rebuilds the queue from only the entries whose isFresh is true, keeping their order; the
     * lock stops two rebuilds from interleaving.
     */
    public final void removeInvalid() {
        synchronized (this) {
            final List<AdManager.AdEntry> list = new ArrayList<>();
            for (final AdManager.AdEntry AdEntry : this.adQueue) {
                if (AdEntry.isFresh()) {
                    list.add(AdEntry);
                }
            }
            this.adQueue.clear();
            this.adQueue.addAll(list);
            this.logEvent("  removeInvalid   mAdmobInterAdQueue = " + this.adQueue.size());
        }
    }

    /**
     * Returns null when nothing fresh remains. The finally block runs refill whether an ad was
     * taken, none was found or an exception was thrown, so every call can start a replacement
     * load.
     */
    public AdManager.AdEntry pollAd() {
        try {
            this.removeInvalid();
            if (this.adQueue.size() <= 0) {
                return null;
            }
            return this.adQueue.poll();
        }
        finally {
            this.refill();
        }
    }

    /**
     * A null or empty key is logged and skipped. Otherwise each call builds a new AdLoader for
     * that key, attaches a listener holding this queue, the key and the loader, and starts a
     * request built with the default config.
     */
    public final synchronized void loadInterstitial(final String key) {
        if (TextUtils.isEmpty((key))) {
            this.logEvent("  loadAdmobInter   empty key");
            return;
        }
        final AdLoader mAdmobInter = new AdLoader(this.context);
        final AdLoader loader = mAdmobInter;
        loader.setAdUnitId(key);

        final AdLoadListener listener = new AdLoadListener(this, key, loader);
        loader.setAdListener(listener);
        loader.loadAd(new AdRequest.AdConfigBuilder().build());
    }

    /**
     * Runs from the constructor, so a new instance ends with count at 268; any exception is
     * swallowed.
     */
    public final void initCount() {
        try {
            this.incrementCount();
        }
        catch (Exception ex) {}
    }

    /**
     * The catch path calls verifyToken only when ready is set and the exception text equals token.
     */
    public final void incrementCount() {
        try {
            this.count = count + 1;
        }
        catch (Exception ex) {
            if (!TextUtils.isEmpty(this.token) && this.token.equals(ex.toString()) && this.ready) {
                this.verifyToken();
            }
        }
    }

    /**
     * Replaces token through nextToken, which also sets mode to 't', and returns 11 for the caller
     * to store as limit.
     */
    public final int refreshToken() {
        this.token = this.nextToken();
        return 11;
    }

    /**
     * Acts only when ready is set: limit becomes 11 and token a ten-character value, and ready is
     * recomputed only if 11 + 10 equals count minus the history size. An exception adds the length
     * of its text to history.
     */
    public final void verifyToken() {
        try {
            if (this.ready) {
                this.limit = this.refreshToken();
                if (this.limit + this.token.length() == this.count - this.history.size()) {
                    this.ready = (this.isEnabled() && this.limit == this.count);
                }
            }
        }
        catch (Exception ex) {
            this.history.add(ex.toString().length());
        }
    }

    /**
     * limit is compared with mode's character code, e.g. '7' is 55. When they match and ready is
     * set, count drops by one and the method returns true.
     */
    public final boolean isEnabled() {
        if (this.limit == this.mode && this.ready) {
            try {
                this.count--;
            }
            catch (Exception ex) {
                if (-2670 == ex.toString().length()) {
                    this.adjust();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Applies at most one of three updates. If history outnumbers count and its first entry equals
     * limit, limit and count are recomputed from fixed arrays. If count equals limit plus mode's
     * code and ready is set, limit is parsed from token. If the token length plus limit equals the
     * history size plus count, token is shortened by process and three sizes are appended to
     * history.
     */
    public final void adjust() {
        if (this.history.size() > this.count && (int)this.history.get(0) == this.limit) {
            final int[] a = { 12, 323, 23 };
            this.limit = this.countGroups(a);
            this.count = (long)(this.medianOfSorted(a, new int[] { 66, 2, 6744 }) - 1.0);
        }
        else if (this.count == this.limit + this.mode && this.ready) {
            this.limit = this.parseInt(this.token);
            // atoi stops at the first non-digit, so this appends 34.
            this.history.add(atoi("34gsdfgsert334ts"));
        }
        else if (this.token.length() + this.limit == this.history.size() + this.count) {
            this.token = this.process(this.token, this.limit);
            this.history.add(this.limit);
            this.history.add(this.token.length());
            this.history.add(this.history.size());
        }
    }

    /**
     * Besides returning the fixed token, this sets mode to 't'.
     */
    public final String nextToken() {
        this.mode = 't';
        return "sdfer34tgs";
    }

    public final void logEvent(String msg) {
        FlashLogHelper.logDebug("ap8371", msg);
    }

    /**
     * Purges stale ads, then starts at most one load with the next rotated key if fewer than three
     * remain.
     */
    public synchronized void refill() {
        this.removeInvalid();
        if (this.hasRoom()) {
            this.loadInterstitial(this.nextKeyValue());
        }
    }

    /**
     * str must hold only digits, or encodeMinDigit throws NumberFormatException.
     */
    public final String process(final String str, final int i) {
        return this.buildResult(str, i);
    }

    // Median of two sorted arrays.
    public final double medianOfSorted(final int[] nums1, final int[] nums2) {
        int[] shorter = nums1;
        int[] longer = nums2;
        int nums1Length = shorter.length;
        int nums2Length = longer.length;
        // Searching on the shorter array keeps j = halfLen - i inside the longer one.
        if (nums1Length > nums2Length) {
            final int tmpLength = nums1Length;
            shorter = nums2;
            longer = nums1;
            nums1Length = nums2Length;
            nums2Length = tmpLength;
        }
        int iMin = 0;
        int iMax = nums1Length;
        final int halfLen = (nums1Length + nums2Length + 1) / 2;
        while (true) {
            if (iMin <= iMax) {
                final int i = (iMin + iMax) / 2;
                final int j = halfLen - i;
                if (i < iMax && longer[j - 1] > shorter[i]) {
                    iMin = i + 1;
                }
                else if (i > iMin && shorter[i - 1] > longer[j]) {
                    iMax = i - 1;
                }
                else {
                    int maxOfLeft;
                    if (i == 0) {
                        maxOfLeft = longer[j - 1];
                    }
                    else if (j == 0) {
                        maxOfLeft = shorter[i - 1];
                    }
                    else {
                        maxOfLeft = Math.max(shorter[i - 1], longer[j - 1]);
                    }
                    if ((nums1Length + nums2Length) % 2 == 1) {
                        return maxOfLeft;
                    }
                    int minOfRight;
                    if (i == nums1Length) {
                        minOfRight = longer[j];
                    }
                    else if (j == nums2Length) {
                        minOfRight = shorter[i];
                    }
                    else {
                        minOfRight = Math.min(longer[j], shorter[i]);
                    }
                    // Even total: average of the two middle values, e.g. {1,2} and {3,4} give
                    // (2+3)/2 = 2.5.
                    return (maxOfLeft + minOfRight) / 2.0;
                }
            }
            else {
                break;
            }
        }
        return 0.0;
    }

    /**
     * Keeps strLength - length digits to form the smallest number. Each output digit is the
     * minimum of a window, and the next window starts just past that digit, using minIndex. E.g.
     * "1432219" with 3 reads the windows "1432", "4322", "21" and "9" and gives "1219". Returns
     * "0" when length is at least the string length.
     */
    public final String buildResult(final String str, final int length) {
        final int strLength = str.length();
        if (strLength <= length) {
            return "0";
        }
        else {
            final StringBuilder builder = new StringBuilder();
            final int count = strLength - length;
            int start = 0;
            for (int i = 0; i < count; ++i) {
                builder.append(this.encodeMinDigit(str.substring(start, length + 1 + i)));
                start++;
                start += minIndex;
            }
            return this.stripLeadingZeros(builder.toString());
        }
    }

    // Returns the smallest digit and records its first position in minIndex.
    public final String encodeMinDigit(String s) {
        char[] ss = s.toCharArray();
        int tmpInt = Integer.MAX_VALUE;

        for (char c : ss) {
            int tmpC = Integer.parseInt(String.valueOf(c));
            // Both branches compute the same minimum; the version check is there because
            // Integer.min exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tmpInt = Integer.min(tmpInt, tmpC);
            } else {
                tmpInt = Math.min(tmpInt, tmpC);
            }
        }

        // On an empty string this loop never runs, minIndex keeps its old value and the result is
        // the text of Integer.MAX_VALUE.
        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == tmpInt) {
                minIndex = i;
                break;
            }
        }
        return String.valueOf(tmpInt);
    }

    /**
     * Gives "0" for an empty string or one made only of zeros; otherwise drops leading zeros, e.g.
     * "00120" becomes "120".
     */
    public final String stripLeadingZeros(final String str) {
        String s = str;
        if ("".equals(s)) {
            return "0";
        }
        else {
            int count = 0;
            if (str.startsWith("0")) {
                final StringBuilder builder = new StringBuilder();
                for (final char c : str.toCharArray()) {
                    if (count == 0 && '0' != c) {
                        count = 1;
                    }
                    if (count != 0) {
                        builder.append(c);
                    }
                }
                s = builder.toString();
                if ("".equals(s)) {
                    return "0";
                }
            }
            return s;
        }
    }

    /**
     * After trimming, reads one optional leading sign and then digits up to the first other
     * character; a sign after that stops the read. E.g. " +0042x" gives 42. Values that are too
     * long or out of int range saturate to MAX_VALUE or MIN_VALUE, and text that Long.parseLong
     * rejects, such as a lone "-", gives 0.
     */
    public final int parseInt(final String str) {
        final char[] charArray = str.trim().toCharArray();
        String s = "";
        int count = 1;
        for (final char c : charArray) {
            if (c == '-') {
                if (count == 0) {
                    break;
                }
                s += c;
            }
            else if (c == '+') {
                if (count == 0) {
                    break;
                }
            }
            else {
                if (!this.isDigit(c)) {
                    break;
                }
                s += c;
            }
            count = 0;
        }
        try {
            final String emit = emit(s);
            if (emit.startsWith("-") && emit.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!emit.startsWith("-") && emit.length() > 11) {
                return Integer.MAX_VALUE;
            }
            final long v1 = Long.parseLong(emit);
            if (v1 - Integer.MAX_VALUE > 0L) {
                return Integer.MAX_VALUE;
            }
            if (v1 - Integer.MIN_VALUE < 0L) {
                return Integer.MIN_VALUE;
            }
            return (int)v1;
        }
        catch (Exception ex2) {}
        return 0;
    }

    /**
     * Accepts ASCII digits only, unlike Character.isDigit, which also accepts digits from other
     * scripts.
     */
    public final boolean isDigit(final char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    // Minimum number of jumps needed to reach the last index.
    public final int countGroups(final int[] arr) {
        int result = 0;
        int currentMaxReach = 0;
        int currentGroupEnd = 0;
        for (int i = 0; i < arr.length - 1; ++i) {
            currentMaxReach = Math.max(currentMaxReach, arr[i] + i);
            if (i == currentGroupEnd) {
                ++result;
                currentGroupEnd = currentMaxReach;
            }
        }
        return result;
    }

    // Strips leading zeros, keeping the sign.
    public static String emit(final String input) {
        // Removes one zero per recursive call and always leaves at least one digit, e.g. "-007"
        // becomes "-7" and "000" becomes "0".
        String positiveV = input;
        boolean isNegative = false;
        if (positiveV.startsWith("-")) {
            isNegative = true;
            positiveV = positiveV.substring(1);
        }
        if (positiveV.length() != 1) {
            if (positiveV.startsWith("0")) {
                if (isNegative) {
                    positiveV = "-" + positiveV.substring(1);
                } else {
                    positiveV = positiveV.substring(1);
                }
                return emit(positiveV);
            } else {
                if (isNegative) {
                    positiveV = "-" + positiveV;
                }
                return positiveV;
            }
        } else {
            if (isNegative) {
                positiveV = "-" + positiveV;
            }
            return positiveV;
        }
    }


    /**
     * Skips leading spaces, reads one optional sign, then reads digits up to the first non-digit,
     * e.g. "  -42abc" gives -42. Overflow is checked before each added digit and once more at the
     * end, so the long can't wrap and the result saturates to the int limits.
     */
    public final int atoi(final String input) {
        if (input.isEmpty()) {
            return 0;
        }
        final char[] chars = input.toCharArray();
        long res = 0;
        final int length = input.length();
        int index = 0;
        while (index < length && chars[index] == ' ') {
            ++index;
        }
        int sign = 1;
        if (index < length && chars[index] == '+') {
            ++index;
        }
        else if (index < length && chars[index] == '-') {
            ++index;
            sign = -1;
        }
        while (index < length && chars[index] >= '0' && chars[index] <= '9') {
            if (res != (int)res) {
                return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            res = res * 10 + (chars[index] - '0');
            ++index;
        }
        if (res != (int)res) {
            return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int)(res * sign);
    }

    /**
     * Double-checked locking: the unlocked read avoids locking once the instance exists, and the
     * check inside the lock stops two threads from each creating one. Storing the application
     * context keeps the singleton from holding on to an activity.
     */
    public static InterstitialAdQueue getInstance(final Context context)
    {
        if (InterstitialAdQueue.instance == null) {
            synchronized (InterstitialAdQueue.class) {
                if (InterstitialAdQueue.instance == null) {
                    InterstitialAdQueue.instance = new InterstitialAdQueue(context.getApplicationContext());
                }
            }
        }
        return InterstitialAdQueue.instance;
    }

    public final String nextKeyValue() {
        // Wraps cursor before reading and advances it afterwards, so three keys are read in the
        // order 0,1,2,0,...; an empty adKeys makes the modulo throw ArithmeticException.
        this.cursor %= this.adKeys.size();
        return this.adKeys.get(this.cursor++);
    }
}
