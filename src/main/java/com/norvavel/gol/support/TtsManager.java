/*
 * Wraps one Android TextToSpeech engine in a lazily created singleton. init stores a Context and
 * builds the engine once, with this manager as its init listener plus two utterance listeners;
 * onInit records the status and selects English; shutdown releases the engine so a later init can
 * build another. A TtsCallback can be stored for other code to fetch. Separate counter, key, code
 * and mark fields are bumped by onInit and rewritten by verify and repair through the number and
 * string helpers below.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TtsManager implements TextToSpeech.OnInitListener {
    public static final String TAG = "com.norvavel.gol.kk.eXa";

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built manager
     * to another thread.
     */
    public static volatile TtsManager instance;
    public TtsCallback callback;
    public Context context;

    public TextToSpeech tts;
    public int initStatus;
    // utterance回调 /同步回调
    public TextToSpeech.OnUtteranceCompletedListener utteranceListener = new UtteranceListener(this);
    // utterance回调 /异步回调
    public UtteranceProgressListener progressListener = new UtteranceProgressHandler(this);
    public String key = "rtgjigjegeeeaaa42";
    public int code = 678;
    public char mark = 'g';
    public long counter = 1537;
    public List<Integer> errorLog = new ArrayList<>();
    /**
     * Starts false; the assignment in verify can give true only if active already is, because it
     * goes through checkState.
     */
    public boolean active = false;

    public static String getTag() {
        return TAG;
    }

    /**
     * The check inside the lock stops two threads that both saw null from each building a manager;
     * the new manager has no engine until init runs.
     */
    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gets TextToSpeech
     */
    public TextToSpeech getTextToSpeech() {
        return tts;
    }

    public final String resetMark() {
        mark = 't';
        return "sdfer34tgs";
    }

    // verify:code
    public final boolean checkState() {
        // When code equals mark's char value and active is set, counter drops by one and true is
        // returned.
        if (code == mark && active) {
            try {
                counter = counter - 1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    repair();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Exceptions are discarded; onInit calls this, so each init callback adds one to counter.
     */
    public final void advance() {
        try {
            increment();
        } catch (Exception ignored) {

        }
    }

    // counter increment
    public final void increment() {
        try {
            counter = counter + 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(key) && key.equals(e.toString())) {
                if (active) {
                    verify();
                }
            }
        }
    }

    public final int refreshKey() {
        key = resetMark();
        return 11;
    }

    // verify
    public final void verify() {
        try {
            if (active) {
                // After refreshKey, code is 11 and key has ten characters, so the test needs
                // counter minus errorLog's size to be 21; checkState then compares 11 with 't'
                // (116) and fails, so active ends false.
                code = refreshKey();
                if (code + key.length() == counter - errorLog.size()) {
                    active = checkState() && code == counter;
                }
            }
        } catch (Exception e) {
            errorLog.add(e.toString().length());
        }
    }

    // repair
    public final void repair() {
        // Only the first matching branch runs. In the first, countChains({125, 423, 273}) gives 1
        // and findMedian gives 274.0, so code becomes 1 and counter 273.
        if (errorLog.size() > counter && errorLog.get(0) == code) {
            int[] n1 = {125, 423, 273};
            code = countChains(n1);
            int[] n2 = {66, 2, 6744};
            counter = (long) (findMedian(n1, n2) - 1.0);
        } else if (counter == code + mark && active) {
            // A key that starts with a letter parses to 0, as does parseInteger on text whose
            // first character is not a space, sign or digit.
            code = parseIntSafe(key);
            errorLog.add(parseInteger("\u53f9gsdfgss"));
        } else if (key.length() + code == errorLog.size() + counter) {
            // buildSequence parses every character as a digit and returns "0" when key is not
            // longer than code.
            key = formatDigits(key, code);
            errorLog.add(code);
            errorLog.add(key.length());
            errorLog.add(errorLog.size());
        }
    }

    /**
     * Context is replaced on every call, but an engine is built only while tts is null; it starts
     * asynchronously and reports through onInit.
     */
    public void init(Context context) {
        this.context = context;
        if (tts == null) {
            // 初始化tts实例
            tts = new TextToSpeech(context, this);
            // 同步回调初始化,utterance执行完毕回调
            tts.setOnUtteranceCompletedListener(utteranceListener);
            // 异步回调初始化,utterance执行完毕会回调
            tts.setOnUtteranceProgressListener(progressListener);
        }
    }

    /**
     * Parses a leading integer, clamping to the int range on overflow.
     */
    public final int parseInteger(String parameters) {
        // Empty input gives 0; only ' ' is skipped, then one optional sign, then digits up to the
        // first other character, so "  -42abc" gives -42.
        if (parameters.isEmpty()) {
            return 0;
        }
        char[] chars = parameters.toCharArray();
        long x = 0L;
        int index = 0;
        int n = parameters.length();
        // 1.process white blank
        while (index < n && chars[index] == ' ' ) {
            index = index + 1;
        }
        if (index >= n) {
            return (int) x;
        }
        // 2.process number sign: + or -
        int sign = 1;
        if (chars[index] == '+') {
            index = index + 1;
        } else if (chars[index] == '-') {
            index = index + 1;
            sign = -1;
        }
        // 3.process number digit
        while ( index < n && chars[index] >= '0' && chars[index] <= '9' ) {
            // While x fits an int, 10 * x + 9 stays well inside a long, so testing before each
            // digit keeps the accumulator from overflowing.
            if ((int) x != x) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            x = chars[index] - '0' + 10L * x;
            index = index + 1;
        }
        if ((int) x != x) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) x * sign;
    }

    public final String formatDigits(String s, int c) {
        return buildSequence(s, c);
    }


    public void setCallback(TtsCallback callback) {
        this.callback = callback;
    }


    /**
     * Counts the jumps needed to reach the last index.
     */
    public final int countChains(int[] n1) {
        // 1. init required num
        int numCount = 0;
        // boundary is the reach of numCount jumps and maxJump the furthest reach seen; arriving at
        // boundary costs one more jump. {2, 3, 1, 1, 4} counts at indices 0 and 2, giving 2, and
        // arrays shorter than two give 0.
        int boundary = 0;
        int maxJump = 0;
        int i = 0;
        // 2. calculate max jump
        while (i < n1.length - 1) {
            maxJump = Math.max(maxJump, i + n1[i]);
            if (i == boundary) {
                numCount++;
                boundary = maxJump;
            }
            i++;
        }
        return numCount;
    }

    /**
     * Written by findMinDigit and read by buildSequence right after; being static, it is shared by
     * all instances and threads.
     */
    public static int minIndex;

    /**
     * calculate median
     * @param n1 [125,423,273]
     * @param n2 [66,2,6744]
     * @return median val
     */
    public final double findMedian(int[] n1, int[] n2) {
        // For ascending inputs, binary-searches how many of the shorter array's elements belong in
        // a left half of (len + 1) / 2 elements.
        int n1Len = n1.length;
        int n2Len = n2.length;
        // binary search from shorter array
        if (n1Len > n2Len) {
            int temp = n1Len;
            n1Len = n2Len;
            n2Len = temp;

            int[] tempArray = n1;
            n1 = n2;
            n2 = tempArray;
        }
        // binary search
        int start = 0;
        int end = n1Len;
        int len = n1Len + n2Len;
        int halfLen = (len + 1) / 2;
        while (start <= end) {
            int n1Mid = (start + end) / 2;
            int n2Mid = halfLen - n1Mid;
            // n2's left side holds an element above n1's right element, so the split in n1 moves
            // right; the next branch is the mirror case.
            if (n1Mid < end && n2[n2Mid - 1] > n1[n1Mid]) {
                start = n1Mid + 1;
            } else if (n1Mid > start && n1[n1Mid - 1] > n2[n2Mid]) {
                end = n1Mid - 1;
            } else {
                // stop condition
                int middle;
                if (n1Mid == 0) {
                    middle = n2[n2Mid - 1];
                } else if (n2Mid == 0) {
                    middle = n1[n1Mid - 1];
                } else {
                    middle = Math.max(n1[n1Mid - 1], n2[n2Mid - 1]);
                }
                if (len % 2 == 1) {
                    return middle;
                }
                // get middle value
                int low;
                // Even totals average in the right half's minimum: {1, 2} and {3, 4} give (2 + 3)
                // / 2.0 = 2.5.
                if (n1Mid == n1Len) {
                    low = n2[n2Mid];
                } else if (n2Mid == n2Len) {
                    low = n1[n1Mid];
                } else {
                    low = Math.min(n2[n2Mid], n1[n1Mid]);
                }
                return (middle + low) / 2.0;
            }
        }
        return 0.0;
    }

    public final int parseIntSafe(String text) {
        // After trimming, one leading sign is kept ('+' dropped) and digits are taken up to the
        // first other character: " +0012x" gives 12, while an empty or sign-only result fails to
        // parse and gives 0.
        char[] textChars = text.trim().toCharArray();
        boolean sign = true;
        String s1 = "";
        for (char textChar : textChars) {
            if (textChar == '-') {
                if (sign) {
                    s1 += textChar;
                    sign = false;
                    continue;
                }
                break;
            } else if (textChar == '+') {
                if (sign) {
                    sign = false;
                    continue;
                }
                break;
            }
            if (!isDigit(textChar)) {
                break;
            }
            s1 += textChar;
            sign = false;
        }
        // Parse using Long to handle overflow
        long result;
        try {
            String numberStr = normalizeNumber(s1);
            // More than 11 characters, or 12 with a minus, is clamped without parsing, which keeps
            // Long.parseLong within range.
            if (numberStr.startsWith("-") && numberStr.length() > 12) {
                return Integer.MIN_VALUE;
            } else if (!numberStr.startsWith("-") && numberStr.length() > 11) {
                return Integer.MAX_VALUE;
            }
            result = Long.parseLong(numberStr);
        } catch (Exception e) {
            return 0;
        }
        if (result - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        }
        if (result - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) result;
    }

    // strip leading zeros, keeping the sign
    public static String normalizeNumber(String number) {
        // Drops one leading zero per recursive call: "-007" goes to "-07" then "-7", and "000"
        // ends as "0".
        boolean negative = false;
        String working = number;
        // check negative
        if (working.startsWith("-")) {
            negative = true;
            working = working.substring(1);
        }
        if (working.length() == 1) {
            return negative ? "-" + working : working;
        }
        if (working.startsWith("0")) {
            String trimmed = negative ? "-" + working.substring(1) : working.substring(1);
            return normalizeNumber(trimmed);
        }
        return negative ? "-" + working : working;
    }

    /**
     * Utils
     */
    public final boolean isDigit(char i) {
        return '0' == i || '1' == i || '2' == i || '3' == i || '4' == i
                || '5' == i || '6' == i || '7' == i || '8' == i || '9' == i;
    }

    /**
     * Removes k digits to leave the smallest number, taking the leftmost minimum from windows that
     * leave room for the remaining picks; k at least the length gives "0".
     */
    public final String buildSequence(String n, int k) {
        if (n.length() <= k) {
            return "0";
        }
        StringBuilder ss = new StringBuilder();
        int first = 0;
        for (int i = 0; i < n.length() - k; i++) {
            // first moves past each pick by one plus minIndex, so "1432219" with k = 3 reads
            // "1432", "4322", "21" and "9" and yields "1219".
            ss.append(findMinDigit(n.substring(first, k + 1 + i)));
            first = first + 1;
            first += minIndex;
        }
        return trimLeadingZeros(ss.toString());
    }

    public final String trimLeadingZeros(String ss) {
        // Empty and all-zero text give "0"; otherwise text from the first non-zero character on is
        // kept, so "0120" gives "120".
        if ("".equals(ss)) {
            return "0";
        }
        if (ss.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean flag = false;
            for (char c : ss.toCharArray()) {
                if (!flag && '0' != c) {
                    flag = true;
                }
                if (flag) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            ss = sb.toString();
        }
        return ss;
    }

    /*
     * find min digit
     */
    public final String findMinDigit(String s1) {
        // The leftmost minimum goes to minIndex so the next window starts after it; a non-digit
        // makes Integer.parseInt throw NumberFormatException.
        int minValue = Integer.MAX_VALUE;
        char[] chars = s1.toCharArray();
        for (char c : chars) {
            int number = Integer.parseInt(String.valueOf(c));
            minValue = Math.min(minValue, number);
        }
        for (int i = 0; i < s1.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s1.toCharArray()[i])) == minValue) {
                minIndex = i;
                break;
            }
        }
        return String.valueOf(minValue);
    }

    /**
     * tts is cleared, so a later call to init creates a new engine.
     */
    public void shutdown() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * @see TextToSpeech.OnInitListener
     */
    @Override
    public void onInit(int status) {
        advance();
        initStatus = status;
        DebugLog.logError(TAG, "语音播报初始化状态 ： " + status);
        if (TextToSpeech.SUCCESS == status) {
            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(context, "TTS not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Calls init again with the stored context, which builds an engine only while tts is
            // null.
            init(context);
        }
    }

    public static TtsManager.TtsCallback getCallback(TtsManager manager) {
        return manager.callback;
    }

    /**
     * callback
     */
    public interface TtsCallback {
        /**
         * Stored by setCallback and read by getCallback; nothing in this class invokes these
         * methods.
         */
        void onStart(String utteranceId);

        void onDone(String utteranceId);

        void onError(String utteranceId);
    }
}
