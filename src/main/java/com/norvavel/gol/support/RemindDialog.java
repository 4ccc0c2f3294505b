/*
 * Reminder-picker dialog. onCreate inflates its layout, builds thirteen enabled, unselected
 * ReminderItems for hourly times from 8 am to 8 pm, and shows them in a vertical RecyclerView. The
 * finish text and close icon get listeners built with the dialog itself, and static accessors
 * expose its close listener, adapter and tick step to such helpers. The remaining members are
 * integer and digit-string routines plus counters that process, tick, verify and check read and
 * update against one another.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class RemindDialog extends Dialog {

    public TextView finishText;
    public RecyclerView remindList;
    public OnCloseListener listener;
    public ImageView closeIcon;

    public List<ReminderItem> items = new ArrayList<>();
    public ReminderAdapter adapter;

    /**
     * Paired by index with timeValues: label i is what is shown, and value i is the 24-hour time
     * stored on the same item, so both arrays must keep equal length and order.
     */
    public final String[] timeLabels = new String[]{
            "08:00 am", "09:00 am", "10:00 am","11:00 am", "12:00 pm",
            "01:00 pm", "02:00 pm", "03:00 pm","04:00 pm", "05:00 pm",
            "06:00 pm", "07:00 pm", "08:00 pm"};

    public final String[] timeValues = new String[]{
            "08:00", "09:00", "10:00","11:00", "12:00",
            "13:00", "14:00", "15:00","16:00", "17:00",
            "18:00", "19:00", "20:00"};

    public RemindDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static OnCloseListener getOnCloseListener(RemindDialog dialog) {
        return dialog.listener;
    }

    public static void runTick(RemindDialog dialog) {
        dialog.tickSafely();
    }

    public static ReminderAdapter getAdapter(RemindDialog dialog) {
        return dialog.adapter;
    }

    /**
     * The superclass handles back first, then the close listener is notified if one is set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null)
            listener.onClose();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind);

        finishText = findViewById(R.id.finishText);
        remindList = findViewById(R.id.remindListView);

        remindList = findViewById(R.id.remindListView);
        closeIcon = findViewById(R.id.closeIcon);
        initList();
        finishText.setOnClickListener(new FinishClickListener4(this));
        setCanceledOnTouchOutside(false);
        closeIcon.setOnClickListener(new SetRemindClickListener(this));
    }

    public final void initList() {

        for (int i = 0; i < timeLabels.length; i++) {
            ReminderItem task = new ReminderItem();
            task.setDisplayTime(timeLabels[i]);
            task.setTime(timeValues[i]);
            task.setCreateTime(System.currentTimeMillis());
            task.setEnabled(true);
            task.setSelected(false);
            items.add(task);
        }

        adapter = new ReminderAdapter(items);
        remindList.setAdapter(adapter);
        remindList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setOnCloseListener(RemindDialog.OnCloseListener listener) {
        this.listener = listener;
    }

    public String text = "45hsdfgsssdfgsgh";

    public int level = 10;

    /**
     * Picks one of three branches by comparing history size, total, level, letter and text length.
     * The last branch re-encodes text with encodeText at the current level, then appends level,
     * the new text length and finally the list size.
     */
    public final void process() {
        if (history.size() > total && history.get(0) == level) {
            int[] n1 = new int[]{12, 323, 23};
            int[] n2 = new int[]{66, 2, 6744};

            level = countRuns(n1);
            total = (long) (medianOfSorted(n1, n2) - 1);
        } else if (total == level + letter && active) {
            level = parseIntSafe(text);
            history.add(parseIntLoose("asdge5gsdfgsdgs"));
        } else if (text.length() + level == history.size() + total) {
            text = encodeText(text, level);
            history.add(level);
            history.add(text.length());
            history.add(history.size());
        }
    }

    /**
     * Counts greedy jumps. Each entry is the farthest step forward from its index, and a new jump
     * starts whenever i reaches the current reach. Example {2,3,1,1,4}: i=0 sets reach 2 and jump
     * 1, then i=2 meets that reach with reach 4 for jump 2, so it returns 2. Arrays of length 0 or
     * 1 return 0.
     */
    public final int countRuns(int[] barcodes) {
        int res = 0, cur = 0, end = 0, i = 0, n = barcodes.length;
        while (i < n - 1) {
            cur = Math.max(cur, barcodes[i] + i);
            if (i == end) {
                res++;
                end = cur;
            }
            i++;
        }
        return res;
    }


    public final double medianOfSorted(int[] a, int[] b) {
        int n = a.length, n_ = b.length;
        if (n > n_) {
            int[] shorter = b;
            b = a;
            a = shorter;
            int shorterLength = n_;
            n_ = n;
            n = shorterLength;
        }
        int start = 0, end = n, I;
        int total = n + n_;
        int half = (total + 1) / 2;
        while (start <= end) {
            I = (start + end) / 2;
            int J = half - I;
            if (I < end && b[J - 1] > a[I]) {
                start = I + 1;
                continue;
            }
            if (I > start && a[I - 1] > b[J]) {
                end = I - 1;
                continue;
            }
            double x, y;
            if (I == 0)
                x = b[J - 1];
            else if (J == 0)
                x = a[I - 1];
            else
                x = Math.max(a[I - 1], b[J - 1]);
            if (total % 2 == 1)
                return (int) x;
            if (I == n)
                y = b[J];
            else if (J == n_)
                y = a[I];
            else
                y = Math.min(b[J], a[I]);
            return (x + y) / 2;
        }
        return 0;
    }

    public long total = 267L;
    public List<Integer> history = new ArrayList<>();
    public char letter = 103;

    public boolean active = false;

    public final void tick() {
        try {
            total++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(text) && text.equals(e.toString())) {
                if (active) {
                    check();
                }
            }
        }
    }

    public final void tickSafely() {
        try {
            tick();
        } catch (Exception ignored) {
        }
    }


    public final int refreshText() {
        String s = loadText();
        text = s;
        return 11;
    }

    public final boolean verify() {
        if (level == letter && active) {
            try {
                total--;
            } catch (Exception e) {
                if (Integer.parseInt("-2310") == e.toString().length()) {
                    process();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Works only while active. It sets text from loadText, which also changes letter, and sets
     * level to refreshText's fixed 11. If level plus text length equals total minus history size,
     * active stays set only when verify passes (which runs first and may decrement total) and
     * level equals total. Any exception instead appends the length of its text to history.
     */
    public final void check() {
        try {
            if (active) {
                level = refreshText();
                if (level + text.length() == total - history.size()) {
                    active = verify() && level == total;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * Trims, reads at most one leading sign and then digits, and stops at the first other
     * character. For example " -0042x" collects "-0042", normalizes it to "-42" and returns -42.
     * Results beyond int clamp to Integer.MIN_VALUE or MAX_VALUE, and a result with no digits
     * makes parseLong throw, which returns 0.
     */
    public final int parseIntSafe(String str) {
        char[] chars = str.trim().toCharArray();
        String result = "";
        boolean flag = true;
        for (char ch : chars) {
            if (ch == '-') {
                if (flag) result += ch;
                else
                    break;
                flag = false;
                continue;
            } else if (ch == '+') {
                if (!flag)
                    break;
                flag = false;
                continue;
            }
            if (isDigit(ch))
                result += ch;
            else
                break;
            flag = false;
        }
        long l = 0;
        try {
            result = normalizeNumber(result);
            // Twelve or more digits always exceed the int range, so they clamp here without
            // parsing, which also keeps Long.parseLong within long range.
            if (result.startsWith("-") && result.length() > 12) return Integer.MIN_VALUE;
            if (!result.startsWith("-") && result.length() > 11) return Integer.MAX_VALUE;
            l = Long.parseLong(result);
        } catch (Exception e) {
            return 0;
        }
        if (l - Integer.MAX_VALUE > 0) return Integer.MAX_VALUE;
        if (l - Integer.MIN_VALUE < 0) return Integer.MIN_VALUE;
        return (int) l;
    }

    /**
     * Skips leading spaces, takes one optional sign and accumulates digits in a long. Checking the
     * int fit before each step keeps the long from overflowing and clamps as soon as the value
     * leaves the int range. "  -123abc" gives -123, and input with no digits gives 0.
     */
    public final int parseIntLoose(String s) {
        if (s.isEmpty()) {
            return 0;
        }

        char[] ch = s.toCharArray();
        long n = 0;
        int size = s.length();
        int i = 0;

        while (i < size && ch[i] == ' ') {
            i++;
        }

        int sign = 1;
        if (i < size && ch[i] == '+') {
            i++;
        } else if (i < size && ch[i] == '-') {
            sign = -1;
            i++;
        }

        while (i < size && ch[i] >= '0' && ch[i] <= '9') {
            if (n != (int) n) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            n = n * 10 + ch[i] - '0';
            i++;
        }

        if (n != (int) n) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }

        return (int) (sign * n);
    }


    /**
     * Drops leading zeros one per recursive call, keeping a minus sign and at least one digit:
     * "-007" becomes "-07", then "-7", and "000" ends as "0".
     */
    public static String normalizeNumber(String value) {
        boolean negative = false;
        String digits = value;
        if (digits.startsWith("-")) {
            negative = true;
            digits = digits.substring(1);
        }
        if (digits.length() == 1) {
            return negative ? "-" + digits : digits;
        }
        if (digits.startsWith("0")) {
            String number = negative ? "-" + digits.substring(1) : digits.substring(1);
            return normalizeNumber(number);
        }
        return negative ? "-" + digits : digits;
    }


    public final boolean isDigit(char i) {
        return '0' == i ||
                '1' == i ||
                '2' == i ||
                '3' == i ||
                '4' == i ||
                '5' == i ||
                '6' == i ||
                '7' == i ||
                '8' == i ||
                '9' == i;
    }

    // Index of the smallest digit found by the last findMinDigit call.
    public static int minIndex;

    /**
     * Every character must be a decimal digit, or Integer.parseInt throws. Returns the smallest
     * digit and records its first position in minIndex, so ties take the leftmost: "3141" returns
     * "1" with minIndex 1.
     */
    public final String findMinDigit(String text) {
        int min = Integer.MAX_VALUE;

        for (char c : text.toCharArray()) {
            int i = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, i);
        }

        for (int i = 0; i < text.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(text.toCharArray()[i])) == min) {
                minIndex = i;
                break;
            }
        }

        return String.valueOf(min);
    }

    public final String encodeText(String text, int level) {
        return encodeSequence(text, level);
    }

    /**
     * Keeps text.length() - level digits by greedily taking the smallest digit in the window from
     * k to level + i, then moving k past it. It reads minIndex, which findMinDigit sets relative
     * to the window, so the two calls must stay paired. Example "1432219" at level 3: the windows
     * "1432", "4322", "21" and "9" give "1219". A level at least the text length returns "0".
     */
    public final String encodeSequence(String text, int level) {
        if (text.length() <= level) {
            return "0";
        }
        StringBuilder res = new StringBuilder();
        int k = 0;
        for (int i = 0; i < text.length() - level; i++) {
            res.append(findMinDigit(text.substring(k, level + 1 + i)));
            k++;
            k += minIndex;
        }
        return stripZeros(res.toString());
    }

    /**
     * Removes leading zeros and returns "0" when nothing else remains, so "0050" becomes "50" and
     * "000" becomes "0".
     */
    public final String stripZeros(String q) {
        if ("".equals(q)) {
            return "0";
        } else if (q.startsWith("0")) {
            boolean n = false;
            char[] ar = q.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (char ch : ar) {
                if (!n && '0' != ch) {
                    n = true;
                }
                if (n) sb.append(ch);
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            q = sb.toString();
        }
        return q;
    }


    /**
     * Also sets letter to 't', which verify compares against level.
     */
    public final String loadText() {
        letter = 't';
        return new StringBuilder("fas").append("d").append("a").toString();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
