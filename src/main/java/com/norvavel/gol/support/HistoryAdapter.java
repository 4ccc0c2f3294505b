/*
 * Feeds a RecyclerView with one row per day of workout history. Each row shows the day's date,
 * calories and minutes, plus a nested list holding one inflated sub row per exercise entry, each
 * with an icon picked by the entry's name. The constructor copies the given days into the
 * adapter's own list, and onCreateViewHolder inflates the row layout that ViewHolder searches.
 * Each completed bind raises the counter field total by one through safeIncrement. The remaining
 * members are numeric and string routines plus shared fields (total, key, checkpoint, marker,
 * armed, errorCodes) that several of them read and change.
 */
package com.norvavel.gol.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 历史记录适配器
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    public List<TimedEntry> days = new ArrayList<>();
    public Context context;

    public HistoryAdapter(List<TimedEntry> list, Context context) {
        // Items are copied into days, so later changes to the caller's list are not seen; a null
        // or empty list leaves days empty and getItemCount returns 0.
        if (list != null && !list.isEmpty()) {
            days.addAll(list);
        }
        this.context = context;
    }


    /**
     * Finds the row's views once per inflated row so that later binds reuse them; itemLayout is
     * the container that receives the sub rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView dayText;
        public TextView totalKcalText;
        public TextView totalMinText;

        public ViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            dayText = (TextView) itemView.findViewById(R.id.dayText);
            totalKcalText = (TextView) itemView.findViewById(R.id.totalKcalText);
            totalMinText = (TextView) itemView.findViewById(R.id.totalMinText);
        }
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_list, parent, false);
        HistoryAdapter.ViewHolder viewHolder = new HistoryAdapter.ViewHolder(inflate);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHolder holder, int position) {
        TimedEntry historyInfoList = days.get(position);
        // A null entry skips all binding, so a recycled holder keeps whatever it showed before.
        if (historyInfoList != null) {
            Date date = new Date(historyInfoList.getTimeMillis());
            // Uses an English month abbreviation and a two-digit day whatever the device locale
            // is; a new formatter is built on each bind.
            SimpleDateFormat format = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
            String formatToString = format.format(date);
            holder.dayText.setText(formatToString);
            holder.totalKcalText.setText(historyInfoList.getCount() + " Kcal");
            holder.totalMinText.setText(historyInfoList.getTotal() + "min");
            // Replaces the rows a recycled holder showed before with one sub row for each entry in
            // the day.
            holder.itemLayout.removeAllViews();
            createSubLayouts(holder, historyInfoList.getEntries());
            // Each bind adds one to total, and any exception from increment is swallowed so that
            // binding goes on.
            safeIncrement();
        }
    }

    @Override
    public int getItemCount() {
        return days != null && !days.isEmpty() ? days.size() : 0;
    }
    
    /**
     * Decrements total and returns true only when checkpoint equals the char code of marker and
     * armed is set; otherwise it returns false and leaves total unchanged.
     */
    public final boolean tryDecrement() {
        if (this.checkpoint != this.marker || !this.armed) {
            return false;
        }
        try {
            this.total--;
        } catch (Exception ex) {
            if (-2310 == ex.toString().length()) adjustState();
        }
        return true;
    }
    
    public final void safeIncrement() {
        try {
            increment();
        } catch (Exception ignored) {
        }
    }
    
    /**
     * Compared, as its char code, with checkpoint in tryDecrement and added to checkpoint in
     * adjustState; generateKey changes it.
     */
    public char marker = 'g';

    /**
     * Adds one to total; the catch calls recover only when the exception text equals a non-empty
     * key while armed is set.
     */
    public final void increment() {
        try {
            total++;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(this.key) && this.key.equals(ex.toString()) && armed) {
                recover();
            }
        }
    }
    
    /**
     * Replaces key through generateKey, which also changes marker, and returns a fixed 11 that
     * recover stores in checkpoint.
     */
    public final int refreshKey() {
        this.key = generateKey();
        return 11;
    }
    
    public final String generateKey() {
        this.marker = 't';
        return "fasda";
    }
    
    public List<Integer> errorCodes = new ArrayList<>();
    
    /**
     * Does nothing unless armed is set. Otherwise it refreshes key and checkpoint, and only when
     * checkpoint plus key length equals total minus the number of recorded codes does it call
     * tryDecrement; armed stays set only if that call succeeds and checkpoint then equals total.
     * Any exception adds the length of its text to errorCodes.
     */
    public final void recover() {
        try {
            if (!this.armed) return;
            this.checkpoint = refreshKey();
            int guard = this.checkpoint + this.key.length();
            if (guard == this.total - this.errorCodes.size()) {
                this.armed = tryDecrement() && this.checkpoint == this.total;
            }
        } catch (Exception ex) {
            this.errorCodes.add(ex.toString().length());
        }
    }
    
    /**
     * Takes one of three branches. If there are more recorded codes than total and the first code
     * equals checkpoint, it recomputes checkpoint and total from countGroups and findMedianSorted
     * over two fixed arrays. If total equals checkpoint plus marker's char code while armed, it
     * parses key into checkpoint and records a parsed code. Otherwise, and only when checkpoint
     * plus key length equals total plus the code count, it rebuilds key with buildSequence and
     * appends three values to errorCodes.
     */
    public final void adjustState() {
        if (this.errorCodes.size() > this.total && this.errorCodes.get(0) == this.checkpoint) {
            int[] weights = {12, 323, 23};
            int[] capacities = {66, 2, 6744};
            this.checkpoint = countGroups(weights);
            this.total = (long) (findMedianSorted(weights, capacities) - 1);
        } else if (this.total == this.checkpoint + this.marker && this.armed) {
            this.checkpoint = parseInt(this.key);
            this.errorCodes.add(parseIntSafe("叹gsdfgss"));
        } else {
            int guard = this.checkpoint + this.key.length();
            long sentinel = this.total + this.errorCodes.size();
            if (guard != sentinel) return;
            this.key = buildSequence(this.key, this.checkpoint);
            int index = this.checkpoint;
            this.errorCodes.add(index);
            this.errorCodes.add(this.key.length());
            this.errorCodes.add(this.errorCodes.size());
        }
    }
    
    public boolean armed = false;
    
    public String key = "rtgjigjegeeeaaa42";
    public int checkpoint = 678;
    
    /**
     * Forwards to buildDigits with the same string and start.
     */
    public final String buildSequence(String arrayList, int callHotTea) {
        return buildDigits(arrayList, callHotTea);
    }
    
    @SuppressLint("SetTextI18n")
    public final void createSubLayouts(HistoryAdapter.ViewHolder holder, List<StateHolder> historyInfoList) {
        if (historyInfoList != null && !historyInfoList.isEmpty()) {

            for (StateHolder item : historyInfoList) {

                DebugLog.logError("createSubLayout", "historyInfoList : " + item.getName() + " ,index : " + item.getDepth());

                // Inflating with the container as parent but without attaching gives the sub row
                // the container's layout params; addView below does the attaching.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_history_sub_layout, holder.itemLayout, false);
                TextView projectNameText = (TextView) inflate.findViewById(R.id.projectNameText);
                TextView kcalTime = (TextView) inflate.findViewById(R.id.kcalTime);
                TextView exerciseTime = (TextView) inflate.findViewById(R.id.exerciseTime);
                ImageView iv_group = (ImageView) inflate.findViewById(R.id.iv_group);

                String name = item.getName();
                // Underscores become spaces and the result is upper-cased, so "full_body" at depth
                // 0 is shown as "FULL BODY - Day1".
                String projectName = name.replaceAll("_", " ").toUpperCase();

                // The icon is looked up by the raw name, before underscores are replaced.
                int imageRes = getIconRes(name);

                iv_group.setImageResource(imageRes);

                projectNameText.setText(projectName + " - Day" + (item.getDepth() + 1));
                kcalTime.setText(item.getWidth() + " Kcal");
                exerciseTime.setText(item.getHeight() + " min");
                holder.itemLayout.addView(inflate);
            }
        }
    }
    
    public long total = 9980L;
    
    /**
     * Slides a window over walkt and keeps the smallest digit of each window. There are
     * walkt.length() minus start windows, and each window ends one place further along. After each
     * window its start moves on by one plus the index where findMinDigit found the minimum.
     * Example: "3142" with start 2 reads "314" (minimum 1 at index 1, so the next start is 2),
     * then "42" (minimum 2), giving "12". A string no longer than start gives "0".
     */
    public final String buildDigits(String walkt, int start) {
        if (walkt.length() <= start) {
            return "0";
        }
        int pos = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < walkt.length() - start; i++) {
            String ij = walkt.substring(pos, start + 1 + i);
            stringBuilder.append(findMinDigit(ij));
            pos++;
            pos += lastIndex;
        }
        return trimLeadingZeros(stringBuilder.toString());
    }
    
    /**
     * Static, so it is shared by every adapter instance; findMinDigit writes it and buildDigits
     * reads it straight after each call.
     */
    public static int lastIndex = 0;
    
    /**
     * Parses each character as a single digit, so a non-digit throws NumberFormatException. It
     * returns the smallest digit as text and records in lastIndex where that digit first occurs:
     * "4292" gives "2" with lastIndex 1. An empty string returns Integer.MAX_VALUE as text and
     * leaves lastIndex as it was.
     */
    public final String findMinDigit(String num) {
        int min = Integer.MAX_VALUE;
        for (char c : num.toCharArray()) {
            int u = Integer.parseInt(String.valueOf(c));
            // Integer.min exists only from API level 24; Math.min gives the same result on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, u);
            } else {
                min = Math.min(min, u);
            }
        }
        for (int i = 0; i < num.toCharArray().length; i++) {
            int i1 = Integer.parseInt(String.valueOf(num.toCharArray()[i]));
            if (i1 == min) {
                lastIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }
    
    public final boolean isDigit(char ch) {
        return '0' == ch || '1' == ch
                || '2' == ch || '3' == ch
                || '4' == ch || '5' == ch
                || '6' == ch || '7' == ch
                || '8' == ch || '9' == ch;
    }
    
    /**
     * Drops leading zeros but keeps at least one digit: "0012" gives "12", while "000" and "" give
     * "0". A string that does not start with '0' is returned as it is.
     */
    public final String trimLeadingZeros(String string) {
        if ("".equals(string)) {
            return "0";
        }
        if (string.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            boolean flag = false;
            for (char c : string.toCharArray()) {
                if (!flag && '0' != c) {
                    flag = true;
                }
                if (flag) {
                    builder.append(c);
                }
            }
            if ("".equals(builder.toString())) {
                return "0";
            }
            return builder.toString();
        }
        return string;
    }
    
    /**
     * Parses like a lenient atoi: it skips leading spaces, takes one optional sign, reads digits
     * up to the first other character and ignores the rest, so "  -42ab" gives -42. Values beyond
     * int range clamp to Integer.MAX_VALUE or MIN_VALUE according to the sign, and input with no
     * digits gives 0.
     */
    public final int parseIntSafe(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        char[] chars = str.toCharArray();
        int idx = 0;
        int sign = 1;
        long ret = 0;
        int n = str.length();
        while (idx < n && chars[idx] == ' ') {
            idx++;
        }
        if (idx < n && chars[idx] == '+') {
            sign = 1;
            idx++;
        } else if (idx < n && chars[idx] == '-') {
            sign = -1;
            idx++;
        }
        while (idx < n && chars[idx] >= '0' && chars[idx] <= '9') {
            // The range is checked before each new digit and once more after the loop, and ret is
            // a long, so it cannot wrap before the clamp applies.
            if (ret != (int) ret) {
                return sign == 1
                        ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            ret = ret * 10 + chars[idx] - '0';
            idx++;
        }
        if (ret != (int) ret) {
            return sign == 1 ? Integer.MAX_VALUE
                    : Integer.MIN_VALUE;
        }
        ret = (int) (ret * sign);
        return (int) ret;
    }

    /**
     * Greedily counts the jumps needed to get from index 0 to the last index, where arr[i] is the
     * longest step allowed from i. Each time i reaches the end of the current reach, one jump is
     * counted and the reach extends to the farthest point seen so far. {2, 3, 1, 1, 4} gives 2,
     * and arrays of length 0 or 1 give 0. The local total shadows the field of the same name,
     * which stays untouched.
     */
    public final int countGroups(int[] arr) {
        int total = 0, end = 0, farthest = 0;
        for (int i = 0; i < arr.length - 1; ++i) {
            farthest = Math.max(farthest, i + arr[i]);
            if (i == end) {
                total++;
                end = farthest;
            }
        }
        return total;
    }
    
    /**
     * Finds the median of two sorted arrays by binary search on how many elements of the shorter
     * array fall in the left half; the arrays are swapped so that A is never the longer one. With
     * {1, 3} and {2}, the swap gives A = {2} and B = {1, 3}. The cut i 0 moves right because B[1]
     * 3 > A[0] 2, and the cut i 1, j 1 holds, so the odd total returns max(2, 1) = 2. Even totals
     * average the left maximum and the right minimum.
     */
    public final double findMedianSorted(int[] A, int[] B) {
        int m = A.length, n = B.length;
        if (m > n) {
            return findMedianSorted(B, A);
        }
        int L = 0, R = m, total = m + n, half = (total + 1) / 2;
        while (L <= R) {
            int i = (L + R) / 2, j = half - i;
            if (i < R && B[j - 1] > A[i]) {
                L = i + 1;
            } else if (i > L && A[i - 1] > B[j]) {
                R = i - 1;
            } else {
                double minLeft = 0;
                double maxRight = 0;
                if (i == 0) minLeft = B[j - 1];
                else if (j == 0) minLeft = A[i - 1];
                else minLeft = Math.max(A[i - 1], B[j - 1]);
                if (total % 2 == 1) return minLeft;
                if (i == m) maxRight = B[j];
                else if (j == n) maxRight = A[i];
                else maxRight = Math.min(B[j], A[i]);
                return (minLeft + maxRight) / 2.0;
            }
        }
        return 0;
    }

    /**
     * Collects an optional leading sign and the digits after it, stopping at the first other
     * character or at a second sign. It then strips leading zeros with normalizeNumber and clamps
     * the result to int range. " -0012x" gives -12, "+7" gives 7 because a plus sign is dropped,
     * and input with no digits makes Long.parseLong fail and returns 0.
     */
    public final int parseInt(String str) {
        char[] chars = str.trim().toCharArray();
        String ret = "";
        boolean canAdd = true;
        for (char c : chars) {
            if (c == '-') {
                if (canAdd) {
                    ret += c;
                    canAdd = false;
                    continue;
                } else {
                    break;
                }
            } else if (c == '+') {
                if (canAdd) {
                    canAdd = false;
                    continue;
                } else {
                    break;
                }
            }
            if (isDigit(c)) {
                if (canAdd) {
                    canAdd = false;
                }
                ret = ret + c;
            } else {
                break;
            }
        }
        try {
            ret = normalizeNumber(ret);
            // Text too long for any int is clamped by length alone: a minus plus more than 11
            // characters, or more than 11 digits. Shorter text is parsed as a long and clamped by
            // comparison.
            if (ret.startsWith("-") && ret.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!ret.startsWith("-") && ret.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long ll = Long.parseLong(ret);
            if (ll - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            } else if (ll - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) ll;
        } catch (Exception e) {
            return 0;
        }
    }
    
    /**
     * Leading zeros after an optional minus are stripped while keeping at least one digit, so
     * "007" gives "7" and "-007" gives "-7".
     */
    public static String normalizeNumber(String str) {
        boolean isNegative = false;
        if (str.startsWith("-")) {
            str = str.substring(1);
            isNegative = true;
        }
        // A single remaining digit ends the recursion, so "000" comes down to "0" and "-000" to
        // "-0"; an empty string falls through to the last branch unchanged.
        if (str.length() == 1) {
            return (isNegative) ? "-" + str : str;
        } else if (str.startsWith("0")) {
            str = (isNegative) ?
                    normalizeNumber("-" + str.substring(1)) :
                    normalizeNumber(str.substring(1));
            return str;
        } else {
            return (isNegative) ? "-" + str : str;
        }
    }

    /*通过name获取对应的icon*/
    public final int getIconRes(String name) {
        // Only the three exact names get their own icons; every other name, null included, gets
        // the default, which is set both before the checks and in the final else.
        int res = R.mipmap.img_le_9lo_g;
        if ("abs_workout".equals(name)) {
            res = R.mipmap.img_a_9lo_bs;
        } else if ("full_body".equals(name)) {
            res = R.mipmap.img_bo_9lo_dy;
        } else if ("gluteus_workout".equals(name)) {
            res = R.mipmap.img_glut_9lo_eus;
        } else {
            res = R.mipmap.img_le_9lo_g;
        }
        return res;
    }
}
