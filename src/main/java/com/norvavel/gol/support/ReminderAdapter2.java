/*
 * RecyclerView adapter that shows ClockRecord reminders, one row each, with time, on/off state,
 * comma-joined weekdays and a trailing spacer under the last row. It owns its own list, filled by
 * the constructor and replaced by setItems. Each bind attaches fresh delete, switch, time and
 * repeat click listeners built from the adapter and the record. The text and switch callbacks are
 * stored through setters and read back through static getters. Separately, tick, verify and adjust
 * update the token, total, counter, history, active and marker fields with string and number
 * helpers, and never touch the item list.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class ReminderAdapter2 extends RecyclerView.Adapter<ReminderAdapter2.ViewHolder> {

    public Context context;
    /**
     * The adapter's own list: incoming elements are added into it, so later adds or removes on a
     * caller's list don't show until setItems is called again.
     */
    public List<ClockRecord> items = new ArrayList<>();
    public OnTextChangeListener textListener;
    public OnSwitchChangeListener switchListener;
    public String token = "45hsdfgsssdfgsgh";

    public ReminderAdapter2(Context context, List<ClockRecord> items) {
        this.context = context;
        // A null or empty list leaves the adapter with no items.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ClockRecord clockRecord;
        // Only the final row shows the spacer. Other rows must set GONE explicitly because holders
        // are recycled, and a holder reused from the last row would otherwise keep it visible.
        if (position == items.size() - 1) {
            holder.spaceView.setVisibility(View.VISIBLE);
        } else {
            holder.spaceView.setVisibility(View.GONE);
        }
        clockRecord = items.get(position);
        // A null record skips the time, switch and weekday updates.
        if (clockRecord != null) {
            holder.timeView.setText(clockRecord.getTimeText());
            holder.switchView.setSelected(clockRecord.isEnabled());
            // Joins the days with commas and no trailing comma, so {"Mon", "Wed"} gives "Mon,Wed".
            String[] strings = clockRecord.getWeekDays();
            String text = "";
            for (int i = 0; i < strings.length; i++) {
                if (i == strings.length - 1)
                    text += strings[i];
                else
                    text += strings[i] + ",";
            }
            holder.weekView.setText(text);
        }
        // New listeners are made on every bind, and they receive the record even when it is null.
        // The delete listener also gets the position as it was at bind time.
        holder.deleteView.setOnClickListener(new DeleteReminderClickListener(this, clockRecord, position));
        holder.switchView.setOnClickListener(new ReminderSwitchClickListener(this, clockRecord));
        holder.timeView.setOnClickListener(new ReminderTimeClickListener(this, clockRecord));
        holder.repeatView.setOnClickListener(new ReminderRepeatClickListener(this, clockRecord));
    }

    public static void runStep(ReminderAdapter2 adapter) {
        adapter.tick();
    }

    /**
     * Runs advance and discards any exception it throws.
     */
    public final void tick() {
        try {
            advance();
        } catch (Exception e) {
        }
    }

    /**
     * Sets token to resetMarker's result, which also changes marker, and returns 11 on every call.
     */
    public final int resetToken() {
        token = resetMarker();
        return 11;
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * Passing null clears the list. notifyDataSetChanged then rebinds every visible row.
     */
    public void setItems(List<ClockRecord> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it skip any notify call.
     */
    public static List getItems(ReminderAdapter2 adapter) {
        return adapter.items;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView weekView;
        public ImageView switchView;
        public TextView repeatView;
        public ImageView deleteView;
        public View spaceView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timeText);
            // The switch is an ImageView; its on/off state is shown through setSelected in
            // onBindViewHolder.
            switchView = (ImageView) itemView.findViewById(R.id.switchOff);
            repeatView = (TextView) itemView.findViewById(R.id.repeatText);
            weekView = (TextView) itemView.findViewById(R.id.weekText);
            deleteView = (ImageView) itemView.findViewById(R.id.deleteImage);
            spaceView = itemView.findViewById(R.id.space);
        }
    }

    public void setTextListener(OnTextChangeListener textListener) {
        this.textListener = textListener;
    }

    public void setSwitchListener(OnSwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    public static OnSwitchChangeListener getSwitchListener(ReminderAdapter2 adapter) {
        return adapter.switchListener;
    }

    public static Context getContext(ReminderAdapter2 adapter) {
        return adapter.context;
    }

    public static OnTextChangeListener getTextListener(ReminderAdapter2 adapter) {
        return adapter.textListener;
    }

    public interface OnTextChangeListener {
        void onTextChanged(ClockRecord clockRecord, String text);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(ClockRecord clockRecord, boolean on);
    }

    /**
     * State read and written only by verify, advance, adjust and checkMarker, never by the binding
     * code.
     */
    public long total = 1537;
    public List<Integer> history = new ArrayList<>();
    public int counter = 678;
    public boolean active = false;
    public char marker = 'g';

    /**
     * Does nothing unless active is set. Otherwise it sets counter to 11 through resetToken, then
     * recomputes active only when the token length plus counter equals total minus the history
     * size.
     */
    public final void verify() {
        try {
            if (active) {
                counter = resetToken();
                int needed = token.length() + counter;
                int remain = history.size();
                if (needed == total - remain) {
                    active = checkMarker() && counter == total;
                }
            }
        } catch (Exception e) {
            // A failure is recorded as the length of the exception's text.
            history.add(e.toString().length());
        }
    }

    /**
     * Adds one to total each time tick runs.
     */
    public final void advance() {
        try {
            total += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(token) && token.equals(e.toString()) && active) {
                verify();
            }
        }
    }

    /**
     * Tries three conditions in order, and at most one branch runs per call.
     */
    public final void adjust() {
        if (history.size() > total && history.get(0) == counter) {
            int[] medianNumbers = {12, 323, 23};
            // Only the first element counts here: i = 0 sets farthest to 12 and counts one group,
            // and the loop stops before the last element, so counter becomes 1.
            counter = countGroups(medianNumbers);
            total = (long) (medianOf(medianNumbers, new int[]{66, 2, 6744}) - 1);
        } else if (total == counter + marker && active) {
            counter = parseClampedInt(token);
            int result = parseLeadingInt("34gsdfgsert334ts");
            history.add(result);
        } else if (token.length() + counter == history.size() + total) {
            // trimTail needs a token made only of digits; a token no longer than counter yields
            // "0".
            token = trimTail(token, counter);
            history.add(counter);
            history.add(token.length());
            history.add(history.size());
        }
    }

    /**
     * Greedy jump count: each bits[i] + i extends the reach, and a group is counted each time i
     * reaches the end of the previous reach. {2, 3, 1, 1, 4} gives 2. The last element is never
     * read, so arrays of length 0 or 1 give 0.
     */
    public final int countGroups(int[] bits) {
        int res = 0;
        int farthest = 0;
        int end = 0;
        for (int i = 0; i < bits.length - 1; i++) {
            farthest = Math.max(farthest, bits[i] + i);
            if (i == end) {
                res++;
                end = farthest;
            }
        }
        return res;
    }

    /**
     * Median of two arrays that must each be sorted ascending, found by a binary search over split
     * points. {1, 2} and {3, 4} give (2 + 3) / 2.0 = 2.5.
     */
    public final double medianOf(int[] nums1, int[] nums2) {
        if (nums1.length > nums2.length) {
            // Searching over the shorter array keeps partY inside nums2's bounds.
            return medianOf(nums2, nums1);
        }
        int x = nums1.length;
        int y = nums2.length;
        int low = 0;
        int high = x;
        // Size of the combined left half; an odd total puts the extra element on the left, so
        // maxLeft alone is the median.
        int mid = (x + y + 1) / 2;
        while (low <= high) {
            int partX = (low + high) / 2;
            int partY = mid - partX;
            if (partX < high && nums2[partY - 1] > nums1[partX]) {
                low = partX + 1;
                continue;
            }
            if (partX > low && nums1[partX - 1] > nums2[partY]) {
                high = partX - 1;
                continue;
            }
            int maxLeft;
            if (partX == 0) {
                maxLeft = nums2[partY - 1];
            } else if (partY == 0) {
                maxLeft = nums1[partX - 1];
            } else {
                maxLeft = Math.max(nums1[partX - 1], nums2[partY - 1]);
            }
            if ((x + y) % 2 == 1) {
                return maxLeft;
            }
            int minRight;
            if (partX == x) {
                minRight = nums2[partY];
            } else if (partY == y) {
                minRight = nums1[partX];
            } else {
                minRight = Math.min(nums1[partX], nums2[partY]);
            }
            return (maxLeft + minRight) / 2.0;
        }
        // Reached only if the search ends without accepting a split.
        return 0.0;
    }

    /**
     * Compares counter with marker's char code. On a match while active, it subtracts one from
     * total and reports true.
     */
    public final boolean checkMarker() {
        if (counter == marker && active) {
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

    public final String trimTail(String s, int k) {
        return buildSuffix(s, k);
    }

    /**
     * Sets marker to 't' and returns a fixed string that resetToken stores as token.
     */
    public final String resetMarker() {
        marker = 't';
        return "fasda";
    }

    /**
     * Parses a leading integer clamped to the int range: "  -0042abc" is cut to "-0042", stripped
     * to "-42", and returns -42. Text with no digits, or a sign alone, returns 0 through the
     * catch.
     */
    public final int parseClampedInt(String s) {
        s = s.trim();
        char[] digits = s.toCharArray();
        String sd = "";
        // True only while the first character is handled, so a sign is accepted only in first
        // position and a later sign ends the scan.
        boolean stop = true;
        for (char digit : digits) {
            if ('-' == digit) {
                if (stop) {
                    sd += digit;
                } else {
                    break;
                }
            } else if ('+' == digit) {
                if (!stop) {
                    break;
                }
            } else if (!isDigit(digit)) {
                break;
            } else {
                sd += digit;
            }
            stop = false;
        }
        try {
            sd = stripLeadingZeros(sd);
            // After zero stripping, more than 11 digits can't fit in an int. Checking the length
            // first also keeps very long strings away from Long.parseLong.
            if (sd.startsWith("-") && sd.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!sd.startsWith("-") && sd.length() > 11) {
                return Integer.MAX_VALUE;
            } else {
                long v = Long.parseLong(sd);
                // v is a long, so these subtractions can't overflow; anything past either int
                // bound is clamped to it.
                if (v - Integer.MAX_VALUE > 0) return Integer.MAX_VALUE;
                if (v - Integer.MIN_VALUE < 0) return Integer.MIN_VALUE;
                return (int) v;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses an optional sign and the digits after leading spaces, stopping at the first
     * non-digit: "  -123x" gives -123. Only the space character is skipped, not tabs.
     */
    public final int parseLeadingInt(String inputString) {
        if (inputString.isEmpty()) {
            return 0;
        }
        char[] ch = inputString.toCharArray();
        int timeIndex = 0;
        long res = 0;
        int sign = 1;
        int len = inputString.length();
        while (timeIndex < len && ch[timeIndex] == ' ') {
            timeIndex++;
        }
        if (timeIndex < len && ch[timeIndex] == '+') {
            timeIndex++;
            sign = 1;
        } else if (timeIndex < len && ch[timeIndex] == '-') {
            timeIndex++;
            sign = -1;
        }

        while (timeIndex < len && ch[timeIndex] >= '0' && ch[timeIndex] <= '9') {
            // Checking before each multiply keeps res within long range. "2147483648" returns
            // Integer.MAX_VALUE, and "-2147483648" returns Integer.MIN_VALUE through the same
            // clamp.
            if (res != (int) res) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            res = res * 10 + ch[timeIndex] - '0';
            timeIndex++;
        }

        if (res != (int) res) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;

        return (int) (res * sign);

    }

    /**
     * Removes one zero per recursive call. "" returns "" and "-" returns "-".
     */
    public static String stripLeadingZeros(String s) {
        boolean negative = false;
        if (s.startsWith("-")) {
            s = s.substring(1);
            negative = true;
        }

        // Removes leading zeros but keeps the sign and one digit: "007" gives "7", "-007" gives
        // "-7", "00" gives "0".
        if (s.length() == 1) {
            return negative ? "-" + s : s;
        }

        if (s.startsWith("0")) {
            return negative ? stripLeadingZeros("-" + s.substring(1)) : stripLeadingZeros(s.substring(1));
        }

        return negative ? "-" + s : s;
    }

    /**
     * Unlike stripLeadingZeros, it has no sign handling: "0300" gives "300", and both "" and "000"
     * give "0".
     */
    public final String normalizeZeros(String s) {
        if ("".equals(s)) {
            return "0";
        }
        if (s.startsWith("0")) {
            boolean nonZeroSeen = false;
            StringBuilder rs = new StringBuilder();
            for (char ch : s.toCharArray()) {
                if (!nonZeroSeen) {
                    if ('0' != ch) {
                        nonZeroSeen = true;
                    }
                }

                if (nonZeroSeen) rs.append(ch);
            }
            if ("".equals(rs.toString())) {
                return "0";
            }
            return rs.toString();
        }
        return s;
    }

    /**
     * Keeps the smallest number left after dropping k digits, choosing the minimum digit of a
     * growing window each step: "1432219" with k = 3 picks 1, 2, 1, 9 and returns "1219". Every
     * character must be a digit, or minDigitIndex throws NumberFormatException.
     */
    public final String buildSuffix(String s, int k) {
        if (s.length() <= k) return "0";
        int start = 0;
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < s.length() - k; i++) {
            res.append(minDigitIndex(s.substring(start, k + 1 + i)));
            // Reads the static index that the call just before it set; start then moves past the
            // chosen digit, for example from 1 to 1 + 1 + 2 = 4.
            int j = lastMatchIndex;
            start++;
            start += j;
        }
        return normalizeZeros(res.toString());
    }

    /**
     * Returns the smallest digit, and stores the first index of that digit. "352" gives index 2.
     */
    public final String minDigitIndex(String sub) {
        int minInt = Integer.MAX_VALUE;
        for (char c : sub.toCharArray()) {
            int i = Integer.parseInt(String.valueOf(c));
            minInt = Math.min(minInt, i);
        }
        for (int j = 0; j < sub.toCharArray().length; j++) {
            if (Integer.parseInt(String.valueOf(sub.toCharArray()[j])) == minInt) {
                // The break keeps the first occurrence when the minimum digit repeats.
                lastMatchIndex = j;
                break;
            }
        }
        return String.valueOf(minInt);
    }

    /**
     * Accepts only ASCII '0' to '9', unlike Character.isDigit, which also accepts other Unicode
     * digits.
     */
    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    /**
     * Static, so it is shared by every adapter instance; a call to minDigitIndex and the read that
     * follows it must not interleave with another call.
     */
    public static int lastMatchIndex = 0;

}
