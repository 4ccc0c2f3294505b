/*
 * Binds a list of ActionData.PlayItem rows to a RecyclerView, inflating each row from
 * layout_privew_item into a PreviewViewHolder. A header item shows summary figures over a
 * background image, and each other item shows one exercise's picture, name and duration. Which
 * header block appears depends on showDetails; it, workout, count, key and listener are set
 * through setters before binding. Each exercise row gets a PreviewItemClickListener carrying its
 * position. The class also holds digit-string and integer-parsing helpers, plus a counter, buffer
 * and history state that the constructor first touches through initSafely.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSApp;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {

    /**
     * Holds the list passed to the constructor itself, not a copy, so later changes the caller
     * makes to that list appear on the next bind.
     */
    public List<ActionData.PlayItem> items = new ArrayList<ActionData.PlayItem>();
    /**
     * Static, so one value is shared by every adapter: computeMinDigit writes the index of the
     * minimum digit here, and buildSequence reads it straight after each call.
     */
    public static int minDigitIndex;

    public Context context;
    public int position;
    /**
     * Read only when a header row binds with showDetails false, for its total time and calories,
     * so it must be set before such a bind.
     */
    public ActionData workout;
    /**
     * buffer, counter, marker, total, history and active are the state read and written by
     * tickCounter, checkState, refreshLabel, advanceState, finishCycle and computeLabel. active
     * starts false, so the active-guarded branches do nothing until it is set.
     */
    public String buffer = "asdfasdfasdf";
    public int counter = 678;
    public char marker = 'g';
    public long total = 9980l;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;
    public OnItemSelectedListener listener;
    /**
     * Chooses the header block: true shows the workouts and week counts, false shows the action
     * count, minutes and calories.
     */
    public boolean showDetails;
    /**
     * Shown as the header's week number when showDetails is true.
     */
    public int count;
    /**
     * Key into WorkoutProgramCatalog.getNameToMaskRes(), which supplies the header background
     * image resource.
     */
    public String key;

    /**
     * Stores the list and context, then runs initSafely, which raises total from 9980 to 9981.
     */
    public PreviewAdapter(List<ActionData.PlayItem> items, Context context) {
        this.items = items;
        this.context = context;
        initSafely();
    }

    public static OnItemSelectedListener getListener(PreviewAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Every char must be a decimal digit, or Integer.parseInt throws NumberFormatException. The
     * minimum uses Math.min below API 24. For input "907" the minimum is 0.
     */
    public final String computeMinDigit(String s) {
        char[] chars = s.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char aChar : chars) {
            int value = Integer.parseInt(String.valueOf(aChar));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, value);
            } else {
                min = Math.min(min, value);
            }
        }
        // A second pass stores in minDigitIndex the first position holding the minimum, so "907"
        // sets it to 1. An empty string skips both loops, leaves the index unchanged and returns
        // Integer.MAX_VALUE as text.
        for (int i = 0; i < s.toCharArray().length; i++) {
            char c = s.toCharArray()[i];
            if (Integer.parseInt(String.valueOf(c)) == min) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setKey(String s) {
        key = s;
    }

    /**
     * Runs tickCounter and discards any exception it throws.
     */
    public final void initSafely() {
        try {
            tickCounter();
        } catch (Exception e) {
            
        }
    }

    /**
     * Adds one to total. The catch branch runs checkState only when the exception text equals
     * buffer and active is set.
     */
    public final void tickCounter() {
        try {
            total = total + 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(buffer)) {
                if (buffer.equals(e.toString())) {
                    if (active) {
                        checkState();
                    }
                }
            }
        }
    }

    /**
     * computeLabel also sets marker to 't', so this updates both buffer and marker; checkState
     * stores the returned 11 in counter.
     */
    public final int refreshLabel() {
        buffer = computeLabel();
        return 0xb;
    }

    public final void checkState() {
        try {
            if (active) {
                counter = refreshLabel();
                // With buffer at five characters and counter at 11, this test passes when total
                // minus the history size is 16.
                if (counter + buffer.length() == total - history.size()) {
                    // finishCycle runs before counter is compared with total, so any decrement it
                    // makes to total is seen by that comparison.
                    active = finishCycle() && counter == total;
                }
            }
        } catch (Exception e) {
            // Any exception is recorded as the length of its text.
            history.add(e.toString().length());
        }
    }

    /**
     * Checks three conditions in order. Each of the first two returns only when its inner test
     * also passes; otherwise control falls through to the next check.
     */
    public final void advanceState() {
        if (history.size() > total) {
            if (history.get(0) == counter) {
                int[] nums = {0xc, 0x143, 0x17};
                // Traced through the helpers, counter becomes 1 and total becomes (long) (167.5 -
                // 1) = 166.
                counter = countIntervals(nums);
                int[] nums1 = {0x42, 0x2, 0x1a58};
                total = (long) (findMedian(nums, nums1) - 1);
                return;
            }
        }
        // marker is a char, so it is added as its character code.
        if (total == counter + marker) {
            if (active) {
                counter = parseIntSafe(buffer);
                history.add(parseIntSafe2("\u53f9gsdfgss"));
                return;
            }
        }
        if (buffer.length() + counter == history.size() + total) {
            buffer = buildFrom(buffer, counter);
            history.add(counter);
            history.add(buffer.length());
            // Records the size after the two adds above, which is two more than before this
            // branch.
            history.add(history.size());
        }
    }

    /**
     * Parses like C's atoi: skips leading spaces, takes one optional sign, reads digits up to the
     * first other character and clamps the value to the int range. "  -42abc" gives -42, and "" or
     * "abc" gives 0.
     */
    public final int parseIntSafe2(String s) {
        if (s.isEmpty()) {
            return 0;
        }
        char[] chars = s.toCharArray();
        long result = 0;
        int sign = 1;
        int i = 0;
        int len = s.length();
        while (i < len && chars[i] == ' ') i++;
        if (i < len && chars[i] == '+') {
            i++;
        } else if (i < len && chars[i] == '-') {
            i++;
            sign = -1;
        }
        while (i < len && chars[i] >= '0' && chars[i] <= '9') {
            // The range check runs before each multiply, so the long stays within about ten times
            // the int range and cannot overflow.
            if (result != (int) result) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            result = (result * 10 + (chars[i] - '0'));
            i++;
        }
        // Catches a value that leaves the range on its last digit: "2147483648" returns
        // Integer.MAX_VALUE and "-2147483648" returns Integer.MIN_VALUE.
        if (result != (int) result) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (result * sign);
    }

    // Greedy count of jumps needed to reach the last index.
    public final int countIntervals(int[] intervals) {
        // end is the farthest index reachable so far and curEnd is the limit of the current jump.
        // For {2, 3, 1, 1, 4}, res becomes 1 at i = 0 with reach 2, then 2 at i = 2 with reach 4.
        // Arrays of length 0 or 1 give 0.
        int end = 0;
        int res = 0;
        int curEnd = 0;
        for (int i = 0; i < intervals.length - 1; i++) {
            end = Math.max(end, i + intervals[i]);
            // Reaching the current jump's limit forces one more jump, which extends to the
            // farthest index seen so far.
            if (i == curEnd) {
                res++;
                curEnd = end;
            }
        }
        return res;
    }

    // Median of two sorted arrays, found by binary search over the split of the shorter one.
    public final double findMedian(int[] nums1, int[] nums2) {
        int length1 = nums1.length, length2 = nums2.length;
        if (length1 > length2) {
            // Recursing with the arrays swapped keeps the binary search on the shorter array, so
            // it tries at most min(length1, length2) + 1 split points.
            return findMedian(nums2, nums1);
        }

        int totalLength = length1 + length2;
        // k is the size of the left half, which takes the extra element when the total is odd: 3
        // elements give k = 2.
        int k = (totalLength + 1) / 2;
        int low = 0;
        int high = length1;
        while (low <= high) {
            int i = (low + high) / 2;
            int j = k - i;
            // A left-side element from nums2 exceeds nums1[i], so more of nums1 must move to the
            // left half.
            if (i < high && nums2[j - 1] > nums1[i]) {
                low = i + 1;
            } else if (i > low && nums1[i - 1] > nums2[j]) {
                high = i - 1;
            } else {
                // The split is accepted; median1 is the largest element of the left half, taken
                // from whichever array has one there.
                int median1;
                if (i == 0) {
                    median1 = nums2[j - 1];
                } else if (j == 0) {
                    median1 = nums1[i - 1];
                } else {
                    median1 = Math.max(nums1[i - 1], nums2[j - 1]);
                }
                // For {1, 3} and {2}, the arrays are swapped so nums1 is {2}; the split settles at
                // i = 1, j = 1 and returns max(2, 1) = 2.
                if (totalLength % 2 == 1) {
                    return median1;
                }
                // For even totals, median2 is the smallest element of the right half: {1, 2} and
                // {3, 4} split after 2 and give (2 + 3) / 2.0 = 2.5.
                int median2;
                if (i == length1) {
                    median2 = nums2[j];
                } else if (j == length2) {
                    median2 = nums1[i];
                } else {
                    median2 = Math.min(nums2[j], nums1[i]);
                }
                return (median1 + median2) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Keeps an optional leading '-' and the digits after it, stopping at the first other
     * character. A leading '+' is dropped and a sign after the first character ends the scan, so
     * "+-5" gives 0. "  -0042x" yields "-0042", which normalizes to "-42" and returns -42.
     */
    public final int parseIntSafe(String s) {
        char[] chars = s.trim().toCharArray();
        String numeral = "";
        boolean first = true;
        for (char aChar : chars) {
            if (aChar == '-') {
                if (!first) {
                    break;
                }
                numeral += aChar;
            } else if (aChar == '+') {
                if (!first) {
                    break;
                }
            } else {
                if (!isDigit(aChar)) {
                    break;
                }
                numeral += aChar;
            }
            first = false;
        }
        long res = 0;
        try {
            String s1 = normalizeNumber(numeral);
            // Strings too long for an int are clamped before Long.parseLong sees them: more than
            // 11 characters without a minus sign, or more than 12 with one.
            if (s1.startsWith("-") && s1.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!s1.startsWith("-") && s1.length() > 11) {
                return Integer.MAX_VALUE;
            }
            res = Long.parseLong(s1);
        } catch (Exception e) {
            res = 0;
        }
        // The subtractions run in long arithmetic and cannot overflow; "99999999999" has 11
        // digits, passes the length check and is clamped to Integer.MAX_VALUE here.
        if (res - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (res - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        } else {
            return (int) res;
        }
    }

    /**
     * Keeps gearBox.length() - threshold digits in their original order, taking the smallest digit
     * available at each step. For "1432219" with threshold 3, the windows "1432", "4322", "21" and
     * "9" give 1, 2, 1 and 9, so the result is "1219". A non-digit character makes computeMinDigit
     * throw NumberFormatException.
     */
    public final String buildSequence(String gearBox, int threshold) {
        // Returns "0" when every digit would be removed.
        if (gearBox.length() <= threshold) {
            return "0";
        }
        StringBuilder res = new StringBuilder();
        int start = 0;
        int length = gearBox.length() - threshold;
        for (int i = 0; i < length; i++) {
            // Each window ends at index threshold + i, leaving enough digits after it for the
            // picks that remain.
            String substring = gearBox.substring(start, threshold + 1 + i);
            res.append(computeMinDigit(substring));
            start++;
            // minDigitIndex is relative to the window, so adding it moves start to just past the
            // chosen digit.
            start += minDigitIndex;
        }
        return trimLeadingZeros(res.toString());
    }

    /**
     * Accepts only the ASCII digits '0' to '9', unlike Character.isDigit, which also accepts other
     * Unicode digits.
     */
    public final boolean isDigit(char c) {
        return '0' == c
                || '1' == c
                || '2' == c
                || '3' == c
                || '4' == c
                || '5' == c
                || '6' == c
                || '7' == c
                || '8' == c
                || '9' == c
                ;
    }

    /**
     * Returns true only when counter equals marker's character code and active is set; only then
     * is total lowered by one.
     */
    public final boolean finishCycle() {
        if (counter == marker) {
            if (active) {
                try {
                    total = total - 1;
                } catch (Exception e) {
                    if (-2310 == e.toString().length()) {
                        advanceState();
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The threshold passed on is i, the number of digits buildSequence removes.
     */
    public final String buildFrom(String s, int i) {
        return buildSequence(s, i);
    }

    /**
     * An empty or all-zero string gives "0", and "0102" gives "102"; zeros after the first
     * non-zero digit stay.
     */
    public final String trimLeadingZeros(String s) {
        if ("".equals(s)) {
            return "0";
        }
        if (s.startsWith("0")) {
            StringBuilder res = new StringBuilder();
            boolean flag = false;
            char[] chars = s.toCharArray();
            for (char aChar : chars) {
                if (!flag && '0' != aChar) {
                    flag = true;
                }
                if (flag) {
                    res.append(aChar);
                }
            }
            if ("".equals(res.toString())) {
                return "0";
            }
            s = res.toString();
        }
        return s;
    }

    /**
     * Strips leading zeros one at a time, keeping the sign and a final digit: "007" gives "7",
     * "-007" gives "-7" and "0" stays "0".
     */
    public static String normalizeNumber(String s) {
        boolean negative = false;
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1);
        }
        // An empty string comes back unchanged, because its length is 0, not 1.
        if (s.length() == 1) {
            return negative ? "-" + s : s;
        }
        if (s.startsWith("0")) {
            return normalizeNumber(negative ? "-" + s.substring(1) : s.substring(1));
        }
        return negative ? "-" + s : s;
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so layout params from the XML apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_privew_item, viewGroup, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder previewViewHolder, final int position) {
        ActionData.PlayItem item = items.get(position);
        // Records on the holder whether this row is the header.
        previewViewHolder.setChecked(item.isHeader());
        if (item.isHeader()) {
            // A recycled view may still carry an exercise row's click listener, so header rows
            // clear it; both branches also set the visibility of both layouts for the same reason.
            previewViewHolder.itemView.setOnClickListener(null);
            previewViewHolder.getItemLayout().setVisibility(View.GONE);
            previewViewHolder.getBgImageLayout().setVisibility(View.VISIBLE);
            // The background is chosen by key and is set on the same image in both header modes.
            int res = WorkoutProgramCatalog.getNameToMaskRes().get(key);
            if (showDetails) {
                previewViewHolder.getWorkoutsLayout().setVisibility(View.VISIBLE);
                previewViewHolder.getWeekLayout().setVisibility(View.VISIBLE);
                // Shows the item count minus one, leaving out the header row.
                previewViewHolder.getWorkoutsNumber().setText(String.valueOf(items.size() - 1));
                previewViewHolder.getWeekNumber().setText(count + "");
                previewViewHolder.getBgImage().setImageResource(res);
            } else {
                previewViewHolder.getActionsLayout().setVisibility(View.VISIBLE);
                previewViewHolder.getMinLayout().setVisibility(View.VISIBLE);
                previewViewHolder.getKcalLayout().setVisibility(View.VISIBLE);
                previewViewHolder.getActionValueText().setText(String.valueOf(items.size() - 1));
                // The min field shows getTotalTime() divided by 60.
                previewViewHolder.getMinValueText().setText(String.valueOf(workout.getTotalTime() / 60));
                previewViewHolder.getActionValueKcal().setText(String.valueOf(workout.getCalories()));
                previewViewHolder.getBgImage().setImageResource(res);
            }
        } else {
            // Each bind creates a new PreviewItemClickListener holding this adapter and the bound
            // position.
            previewViewHolder.itemView.setOnClickListener(new PreviewItemClickListener(this, position));
            previewViewHolder.getItemLayout().setVisibility(View.VISIBLE);
            previewViewHolder.getBgImageLayout().setVisibility(View.GONE);
            // Looks up the picture and name resources by name from the action id; for id "12"
            // these are female_9lo_12 in mipmap and female_name_12 in string. getIdentifier
            // returns 0 when no resource has that name.
            int photoId = context.getResources().getIdentifier("female_9lo_" + item.getActionId(), "mipmap", context.getPackageName());
            int nameId = context.getResources().getIdentifier("female_name_" + item.getActionId(), "string", context.getPackageName());
            Log.d("adapter", item.getActionId());
            String name = TextUtil.formatName(context.getString(nameId));
            ImageHelper.loadImage(JSApp.getApp(), previewViewHolder.getPreviewImage(), photoId);
            previewViewHolder.getExerciseName().setText(name);
            previewViewHolder.getTotalTime().setText(item.getDuration() + " SEC");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public void setWorkout(ActionData workout) {
        this.workout = workout;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public final String computeLabel() {
        marker = 't';
        return "fasda";
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Every view is
     * looked up once in the constructor, and binding then reaches it through the getters.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        public ImageView previewImage;
        public TextView exerciseName;
        public TextView totalTime;

        public RelativeLayout itemLayout;
        public RelativeLayout bgImageLayout;

        public ImageView bgImage;

        public LinearLayout workoutsLayout;
        public LinearLayout weekLayout;
        public TextView workoutsNumber;
        public TextView weekNumber;
        public TextView weeks;

        public LinearLayout actionsLayout;
        public LinearLayout minLayout;
        public LinearLayout kcalLayout;

        public TextView minValueText;
        public TextView actionValueText;
        public TextView actionValueKcal;

        public boolean checked;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            previewImage = (ImageView) itemView.findViewById(R.id.privewImage);
            exerciseName = (TextView) itemView.findViewById(R.id.exerciseName);
            totalTime = (TextView) itemView.findViewById(R.id.totalTime);

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            bgImageLayout = (RelativeLayout) itemView.findViewById(R.id.bgImageLayout);

            bgImage = (ImageView) itemView.findViewById(R.id.bgImage);

            workoutsNumber = (TextView) itemView.findViewById(R.id.workoutsNumber);
            weekNumber = (TextView) itemView.findViewById(R.id.weekNumber);
            weeks = (TextView) itemView.findViewById(R.id.weeks);

            actionsLayout = (LinearLayout) itemView.findViewById(R.id.actionsLayout);
            minLayout = (LinearLayout) itemView.findViewById(R.id.minLayout);
            kcalLayout = (LinearLayout) itemView.findViewById(R.id.kcalLayout);
            workoutsLayout = (LinearLayout) itemView.findViewById(R.id.workoutsLayout);
            weekLayout = (LinearLayout) itemView.findViewById(R.id.weekLayout);

            actionValueText = (TextView) itemView.findViewById(R.id.actionValueText);
            minValueText = (TextView) itemView.findViewById(R.id.minValueText);
            actionValueKcal = (TextView) itemView.findViewById(R.id.actionValueKcal);
        }

        public ImageView getPreviewImage() {
            return previewImage;
        }

        public ImageView getBgImage() {
            return bgImage;
        }

        public TextView getExerciseName() {
            return exerciseName;
        }

        public TextView getTotalTime() {
            return totalTime;
        }

        public TextView getMinValueText() {
            return minValueText;
        }

        public TextView getActionValueText() {
            return actionValueText;
        }

        public TextView getActionValueKcal() {
            return actionValueKcal;
        }

        public RelativeLayout getItemLayout() {
            return itemLayout;
        }

        public RelativeLayout getBgImageLayout() {
            return bgImageLayout;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setBgAlpha(float alpha) {
            bgImage.setAlpha(alpha);
        }

        public LinearLayout getKcalLayout() {
            return kcalLayout;
        }

        public LinearLayout getMinLayout() {
            return minLayout;
        }

        public LinearLayout getActionsLayout() {
            return actionsLayout;
        }

        public LinearLayout getWeekLayout() {
            return weekLayout;
        }

        public LinearLayout getWorkoutsLayout() {
            return workoutsLayout;
        }

        public TextView getWeekNumber() {
            return weekNumber;
        }

        public TextView getWorkoutsNumber() {
            return workoutsNumber;
        }
    }

    /**
     * Callback that takes a row position; this class only stores it and returns it through
     * getListener.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

}
