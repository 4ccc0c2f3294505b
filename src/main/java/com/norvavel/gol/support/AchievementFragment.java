/*
 * Shows achievement badges in three groups, one per category 10_000, 20_000 and 30_000. initViews
 * creates the AchievementRepository presenter and initListeners finds the three group containers;
 * both must run before onResume, which reads them. onResume clears the groups, sorts the
 * repository's achievements by category, and adds a heading plus a grid built by addAchievementRow
 * to each group. The grid sets each badge's icon and label, starts animateBadge for badges
 * completed but not yet finished, and writes the completed count into the heading's subtitle,
 * found through the subTitleViews map.
 */
package com.norvavel.gol.support;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementFragment extends BaseAdFragment<AchievementRepository> {

    public LinearLayout contentLayout;
    public LinearLayout groupLayout1, groupLayout2, groupLayout3;

    /**
     * Keyed by achievement type index and filled in addAchievementRow; each onResume overwrites
     * the entries, so the latest view for a type is the one kept.
     */
    public Map<Integer, ImageView> iconViews = new HashMap<>();
    /**
     * Keyed by category; onResume puts a heading's subtitle here before calling addAchievementRow,
     * which looks it up by the same category to write the count.
     */
    public Map<Integer, TextView> subTitleViews = new HashMap<>();

    /**
     * Position i in a category's list is drawn into the cell with this id, so addAchievementRow
     * needs at most nine achievements per category.
     */
    public static final int[] achievementIconIds = {
            R.id.achievementIcon1,
            R.id.achievementIcon2,
            R.id.achievementIcon3,
            R.id.achievementIcon4,
            R.id.achievementIcon5,
            R.id.achievementIcon6,
            R.id.achievementIcon7,
            R.id.achievementIcon8,
            R.id.achievementIcon9
    };


    /**
     * Parallel to achievementIconIds: the same index picks the icon and its label in one grid
     * cell.
     */
    public static final int[] achievementTextIds = {
            R.id.achievementText1,
            R.id.achievementText2,
            R.id.achievementText3,
            R.id.achievementText4,
            R.id.achievementText5,
            R.id.achievementText6,
            R.id.achievementText7,
            R.id.achievementText8,
            R.id.achievementText9
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The presenter is created here, and onResume reads achievements from it.
        presenter = new AchievementRepository(getContext());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The group layouts are looked up here, and onResume dereferences them, so this
        // must run first.
        contentLayout = rootView.findViewById(R.id.contentLayout);
        groupLayout1 = rootView.findViewById(R.id.layout1);
        groupLayout2 = rootView.findViewById(R.id.layout2);
        groupLayout3 = rootView.findViewById(R.id.layout3);
    }

    @Override
    public void bindData() {

    }

    @Override
    public String getFragmentTag() {
        // The fully qualified class name serves as the tag, so it stays unique across packages.
        return AchievementFragment.class.getName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing all three groups first lets onResume run repeatedly without stacking
        // duplicate headings and grids.
        groupLayout1.removeAllViews();
        groupLayout2.removeAllViews();
        groupLayout3.removeAllViews();

        // The repository is asked again on every resume, so changes in completion show up each
        // time the screen returns.
        List<Achievement> achievements = presenter.getAchievements();

        List<Achievement> s1 = new ArrayList<>();
        List<Achievement> s2 = new ArrayList<>();
        List<Achievement> s3 = new ArrayList<>();

        // An achievement goes to the list whose category it matches; one with any other category
        // is left out of every group.
        for (Achievement achievement : achievements) {
            if (achievement.getCategory() == 10_000) s1.add(achievement);
            if (achievement.getCategory() == 20_000) s2.add(achievement);
            if (achievement.getCategory() == 30_000) s3.add(achievement);
        }

        // For each group the heading is added before the grid, so it sits above it, and the
        // subtitle is registered before addAchievementRow reads it back.
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_achievement_top, null);
            TextView title = view.findViewById(R.id.topTitle);
            TextView subTitle = view.findViewById(R.id.topSubTitle);

            switch (i) {
                case 0:
                    groupLayout1.addView(view);
                    title.setText(R.string.tip_achievement_top1);
                    subTitleViews.put(10_000, subTitle);
                    addAchievementRow(s1, 10_000);
                    break;
                case 1:
                    groupLayout2.addView(view);
                    title.setText(R.string.tip_achievement_top2);
                    subTitleViews.put(20_000, subTitle);
                    addAchievementRow(s2, 20_000);
                    safeIncrementTotal();
                    break;
                case 2:
                    groupLayout3.addView(view);
                    title.setText(R.string.tip_achievement_top3);
                    subTitleViews.put(30_000, subTitle);
                    addAchievementRow(s3, 30_000);
                    break;
            }
        }

    }

    public final void addAchievementRow(List<Achievement> achievements, int s) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_achievement_3x3, null);
        // Counts completed badges in this grid; with four completed the subtitle reads "4/9"
        // through tip_badges_achieved.
        int count = 0;

        for (int i = 0; i < achievements.size(); i++) {
            Achievement achievement = achievements.get(i);
            // The achievement's list position, not its type, picks the cell, so list order is
            // display order.
            ImageView iconView = layout.findViewById(achievementIconIds[i]);
            TextView textView = layout.findViewById(achievementTextIds[i]);

            final boolean complete = achievement.isCompleted();
            final boolean finish = achievement.isFinished();
            final int type = achievement.getTypeIndex();

            // Three states: not completed shows the default icon; completed but not finished shows
            // the default icon and animates toward the finished one; completed and finished shows
            // the finished icon at once.
            if (complete) {
                count++;
                if (!finish) {
                    iconView.setImageResource(AchievementIcons.defaultIcons.get(type));
                    animateBadge(iconView, AchievementIcons.finishedIcons.get(type), type);

                } else {
                    DebugLog.logError("TAG", "add3x3Layout - i = : "
                            + i + ",finishMaps : " + AchievementIcons.finishedIcons + ",typeIndex : " + type);
                    iconView.setImageResource(AchievementIcons.finishedIcons.get(type));
                }
                // Completed badges get a fixed, fully opaque ARGB label colour; other labels keep
                // the layout's colour.
                textView.setTextColor(0xFFF12122);

            } else {
                iconView.setImageResource(AchievementIcons.defaultIcons.get(type));
            }

            // The label text depends on the category, with the target number filled into that
            // category's string; any other category leaves the label unchanged.
            switch (achievement.getCategory()) {
                case 10_000:
                    textView.setText(getString(R.string.tip_consecutive_days,
                            new Object[]{String.valueOf(achievement.getTarget())}));
                    break;
                case 20_000:
                    textView.setText(getString(R.string.tip_days,
                            new Object[]{String.valueOf(achievement.getTarget())}));
                    break;
                case 30_000:
                    textView.setText(getString(R.string.tip_workouts,
                            new Object[]{String.valueOf(achievement.getTarget())}));
                    break;
            }

            iconViews.put(achievement.getTypeIndex(), iconView);
        }
        // The grid is appended to the group matching s, after the heading that onResume added, so
        // it shows under that heading.
        if (s == 10_000) groupLayout1.addView(layout);
        else if (s == 20_000) {
            groupLayout2.addView(layout);
        }
        else if (s == 30_000) groupLayout3.addView(layout);

        // The subtitle is null if no heading was registered for s, and then the count is not
        // written.
        TextView textView = subTitleViews.get(s);
        if (textView != null) {
            // The denominator is always 9, whatever the number of achievements in the list.
            textView.setText(getString(R.string.tip_badges_achieved, new Object[]{String.valueOf(count) + "/9"}));
        }
    }

    public String result = "rtgjigjegeeeaaa42";

    public List<Integer> descriptionArray = new ArrayList<>();

    public long pendingTotal = 9980L;

    public static int minDigitIndex = 0;

    public int descriptionIndex = 678;

    public char tag = 'm';

    private String resetMarker() {
        tag = 't';
        return "45ywrfgrt54ygssssss";
    }

    /**
     * 跳过前导空格后解析带符号整数，溢出时取边界值
     */
    private static int parseIntLenient3(String randomValue) {
        // Returns 0 for an empty string without reading any character.
        if (randomValue.isEmpty()) {
            return 0;
        }
        char[] array = randomValue.toCharArray();
        long random = 0;
        int sign = 1;
        int index = 0;
        int len = randomValue.length();

        // Only space characters are skipped; tabs or other whitespace end parsing with 0.
        while (index < len && array[index] == ' ') {
            index++;
        }
        if (index < len && array[index] == '+') {
            ++index;
            sign = 1;
        } else if (index < len && array[index] == '-') {
            ++index;
            sign = -1;
        }
        // Digits are gathered into a long and parsing stops at the first non-digit, so " -42abc"
        // gives 42 times -1, which is -42.
        for (; index < len; index++) {
            if (array[index] < '0' || array[index] > '9')
                break;

            // Checking before each multiply stops growth once the value leaves int range, so the
            // long cannot overflow however many digits follow.
            if (random != (int) random) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            random = random * 10 + array[index] - '0';
        }
        // Catches a value pushed out of range by the last digit: "2147483648" ends at 2147483648
        // and returns Integer.MAX_VALUE, and "-2147483648" returns Integer.MIN_VALUE.
        if (random != (int) random) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (sign * random);
    }

    private String buildDigitSequence(String digits, int offset) {
        return buildEncodedSequence(digits, offset);
    }

    /**
     * 计算从数组开头跳到末尾所需的最少跳跃次数
     */
    private static int canRelease2(int[] array) {
        // Greedy count: farthest is the furthest index reachable so far, and each time i reaches
        // the end of the current jump's range one jump is added. For {2,3,1,1,4}: at i=0 jumps=1
        // and jumpTo=2; at i=2 farthest is 4, so jumps=2. Arrays of length 0 or 1 return 0.
        int farthest = 0;
        int jumpTo = 0;
        int jumps = 0;

        for (int i = 0; i < array.length - 1; i++) {
            farthest = Math.max(farthest, i + array[i]);

            if (i == jumpTo) {
                jumps += 1;
                jumpTo = farthest;
            }
        }
        return jumps;
    }

    /**
     * 求两个有序数组的中位数
     */
    private static double findMedianSorted2(int[] A, int[] B) {
        int m = A.length;
        int n = B.length;
        // The binary search runs over the shorter array, so k = totalLeft - mid always stays
        // within B's bounds.
        if (m > n) {
            int[] temp = A;
            A = B;
            B = temp;
            int tmp = m;
            m = n;
            n = tmp;
        }
        // totalLeft is the size of the left half; for an odd total it holds one extra element,
        // which is the median.
        int totalLeft = (m + n + 1) / 2;
        int left = 0;
        int right = m;

        while (left <= right) {
            int mid = (left + right) / 2;
            int k = totalLeft - mid;
            // Moves the cut until every element left of it is no larger than any element right of
            // it. For A={1,3}, B={2}: after the swap A={2}, B={1,3}; mid=0 moves left to 1, then
            // mid=1, k=1 gives maxLeft=max(2,1)=2, and the odd total of 3 returns 2.
            if (mid < right && B[k - 1] > A[mid]) {
                left = mid + 1;
            } else if (mid > left && A[mid - 1] > B[k]) {
                right = mid - 1;
            } else {
                int maxLeft;
                if (mid == 0) {
                    maxLeft = B[k - 1];
                } else if (k == 0) {
                    maxLeft = A[mid - 1];
                } else {
                    maxLeft = Math.max(A[mid - 1], B[k - 1]);
                }
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }
                int minRight;
                if (mid == m) {
                    minRight = B[k];
                } else if (k == n) {
                    minRight = A[mid];
                } else {
                    minRight = Math.min(A[mid], B[k]);
                }
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * 依次截取子串，拼接每个子串最小数字的编码结果
     */
    private String buildEncodedSequence(String digits, int offset) {

        // At most offset characters leave no full window, so "0" is returned.
        if (digits.length() <= offset) {
            return "0";
        }

        StringBuilder builder = new StringBuilder();
        // Each window is offset+1 characters wide; end moves one step per round, while start moves
        // one step plus the position of the last minimum found.
        int start = 0, end = offset + 1, step = 0;

        // Trace for "3142" with offset 1: "31" gives 1 at index 1, so start becomes 2; then "4"
        // gives 4 and "2" gives 2, building "142".
        while (step < digits.length() - offset) {
            String sub = digits.substring(start, end);
            builder.append(encodeMinDigit(sub));
            start++;
            end++;
            start += minDigitIndex;
            step++;
        }
        String key = builder.toString();

        // Leading zeros are stripped from the concatenated minima, so a result like "0040" becomes
        // "40".
        return normalizeDigits(key);
    }

    /**
     * 寻找字符串中最小 minimum 值
     */
    private String encodeMinDigit(String str) {

        // Each character goes through Integer.parseInt, so a non-digit throws
        // NumberFormatException; an empty string returns Integer.MAX_VALUE as text.
        char[] chars = str.toCharArray();

        int i = Integer.MAX_VALUE;
        for (char c : chars) {
            final int x = Integer.parseInt(String.valueOf(c));

            // Both branches give the same minimum; Integer.min only exists from API level N.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i = Integer.min(i, x);
            } else {
                i = Math.min(i, x);
            }
        }
        // The first position of the minimum is stored in the static minDigitIndex, which
        // buildEncodedSequence reads to move the next window's start.
        for (int j = 0; j < str.toCharArray().length; j++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[j])) == i) {
                minDigitIndex = j;
                break;
            }
        }
        return String.valueOf(i);
    }

    public boolean shouldContinue = false;

    private boolean validateCondition() {
        if (descriptionIndex == tag && shouldContinue) {
            try {
                pendingTotal--;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    adjustState();
                }
            }
            return true;
        }
        return false;
    }

    private void safeIncrementTotal() {
        try {
            incrementTotal();
        } catch (Exception e) {
        }
    }

    private void incrementTotal() {
        try {
            pendingTotal++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(result) && result.equals(e.toString()) && shouldContinue) {
                updateState();
            }
        }
    }

    private void updateState() {
        try {
            if (shouldContinue) {
                descriptionIndex = resetDigits();
                if (descriptionIndex + result.length() == pendingTotal - descriptionArray.size()) {
                    final boolean condition = validateCondition();
                    shouldContinue = condition && descriptionIndex == pendingTotal;
                }
            }
        } catch (Exception e) {
            descriptionArray.add(e.toString().length());
        }
    }

    private int resetDigits() {
        result = resetMarker();
        return 11;
    }

    private boolean isDigitChar(char aChar) {
        return '0' == aChar || '1' == aChar || '2' == aChar || '3' == aChar || '4' == aChar || '5' == aChar
                || '6' == aChar || '7' == aChar || '8' == aChar || '9' == aChar;
    }

    /**
     * 去除零
     */
    public static String stripLeadingZeros(String input) {
        // One leading '0' is removed per recursive call and the '-' is put back each time: "-007"
        // becomes "-07" and then "-7".
        boolean isNeg = false;
        if (input.startsWith("-")) {
            isNeg = true;
            input = input.substring(1);
        }
        // A single remaining character is kept even if it is '0', so "000" gives "0" and not an
        // empty string.
        if (input.length() == 1) {
            return isNeg ? "-" + input : input;
        }
        if (input.startsWith("0")) {
            input = stripLeadingZeros(isNeg ? "-" + input.substring(1) : input.substring(1));
        } else {
            return isNeg ? "-" + input : input;

        }
        return input;
    }

    /**
     * 以 0 开头时去掉开头连续的 '0'，结果为空时返回 "0"
     */
    private String normalizeDigits(String digits) {

        if ("".equals(digits)) {
            return "0";
        }

        // Once the first non-zero character is seen, r2 stays true, so zeros after it are kept:
        // "0040" gives "40" and "000" gives "0".
        if (digits.startsWith("0")) {

            StringBuilder builder = new StringBuilder();
            boolean r2 = false;

            for (char c : digits.toCharArray()) {
                if (!r2 && '0' != c) {
                    r2 = true;
                }
                if (r2) {
                    builder.append(c);
                }
            }
            if ("".equals(builder.toString())) {
                return "0";
            } else {
                digits = builder.toString();
            }
        }
        return digits;
    }

    /**
     * 解析字符串开头的整数，超出 int 范围时取边界值，无法解析时返回 0
     */
    private int parseSafeInt(String s) {
        int samSize = 1;
        StringBuilder sb = new StringBuilder();

        // samSize is 1 only for the first character, so a sign is taken only there; '+' is dropped
        // and '-' is kept. For "  -0042x" the builder holds "-0042".
        char[] arr = s.trim().toCharArray();

        for (char aChar : arr) {
            if (aChar == '-') {
                if (samSize != 1) {
                    break;
                } else {
                    sb.append(aChar);
                }
            } else if (aChar == '+') {
                if (samSize != 1) {
                    break;
                }
            } else {
                if (isDigitChar(aChar)) {
                    sb.append(aChar);
                } else {
                    break;
                }
            }
            samSize = 0;
        }

        String dig;
        long total;
        try {

            dig = stripLeadingZeros(sb.toString());
            // Strings longer than 11 digits, or 12 characters with a '-', return the bound
            // directly, so Long.parseLong only sees values that fit in a long.
            if (dig.startsWith("-") && dig.length() > 12) {
                return Integer.MIN_VALUE;
            } else if (!dig.startsWith("-")) {
                if (dig.length() > 11) {
                    return Integer.MAX_VALUE;
                }
            }
            // An empty string or a lone "-" makes parseLong throw, and the catch returns 0.
            total = Long.parseLong(dig);
        } catch (Exception e) {
            return 0;
        }

        // Values that fit a long but not an int are clamped: "99999999999" gives
        // Integer.MAX_VALUE.
        if (total - (long) Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        }
        if (total - (long) Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) total;
    }

    /**
     * 根据计数列表与各计数字段的关系更新状态
     */
    private void adjustState() {
        if (descriptionArray.size() > pendingTotal && descriptionArray.get(0) == descriptionIndex) {
            int[] medianArray = new int[]{12, 323, 23};
            descriptionIndex = canRelease2(medianArray);

            double median = findMedianSorted2(medianArray, new int[]{66, 2, 6744});
            pendingTotal = (long) (median - 1);
        } else if (pendingTotal == descriptionIndex + tag && shouldContinue) {
            descriptionIndex = parseSafeInt(result);
            descriptionArray.add(parseIntLenient3("asdge5gsdfgsdgs"));
        } else {
            if (result.length() + descriptionIndex == descriptionArray.size() + pendingTotal) {
                result = buildDigitSequence(result, descriptionIndex);
                descriptionArray.add(descriptionIndex);
                descriptionArray.add(result.length());
                descriptionArray.add(descriptionArray.size());
            }
        }

    }

    /**
     * Both animators scale the badge from 1 to 1.5 and back over 600 ms and start one after the
     * other, so they run together; the Y animator's end listener gets the view, finished icon id
     * and type index for when scaling ends.
     */
    public final void animateBadge(ImageView badgeView, int finishedBadgeResId, int typeIndex) {
        // 使用 ObjectAnimator 设置缩放动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(badgeView, "scaleX", 1.0f, 1.5f, 1.0f);
        scaleXAnimator.addListener(new ScaleXAnimatorListener(this));
        scaleXAnimator.setDuration(600);  // 动画持续时间
        scaleXAnimator.start();

        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(badgeView, "scaleY", 1.0f, 1.5f, 1.0f);
        scaleYAnimator.setDuration(600);  // 动画持续时间
        scaleYAnimator.addListener(new IconAnimationEndListener(this, badgeView, finishedBadgeResId, typeIndex));
        scaleYAnimator.start();
    }

}
