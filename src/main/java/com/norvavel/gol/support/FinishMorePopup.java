/*
 * Shows a dropdown half as wide as the screen with share, remind and feedback buttons; each button
 * gets its own listener, which receives this popup and the context. Because the popup is focusable
 * and outside-touchable, a tap outside it closes it. The class also holds counter state (cursor,
 * total, history, active) and a set of string and array helpers, and afterDismiss adds one to
 * total.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class FinishMorePopup extends PopupWindow {

    public String token = "asdfasdfasdf";
    public int cursor = 10;
    public char mark = '7';
    public long total = 1537;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;
    public TextView remindButton;
    public TextView feedbackButton;
    public TextView shareButton;

    /**
     * A static entry point that adds one to the given popup's total through safeIncrement; any
     * exception is swallowed.
     */
    public static void afterDismiss(FinishMorePopup popup) {
        popup.safeIncrement();
    }

    /**
     * Lowers total by one and returns true only when cursor equals mark's char code and active is
     * true; otherwise it returns false and changes nothing.
     */
    public final boolean tryDecrement() {
        if (cursor != mark || !active) {
            return false;
        }
        try {
            total -= 1;
        } catch (Exception e) {
            if (-2310 == e.toString().length()) {
                repairHistory();
            }
        }
        return true;
    }

    public final void safeIncrement() {
        try {
            increment();
        } catch (Exception ignored) {
        }
    }

    public final void increment() {
        try {
            total += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(token) && token.equals(e.toString())) {
                if (active) {
                    validateState();
                }
            }
        }
    }

    /**
     * Swaps in the string from makeToken, which also rewrites mark, and returns a fixed 11.
     */
    public final int nextCursor() {
        token = makeToken();
        return 11;
    }

    /**
     * Does nothing unless active is true. Otherwise it refreshes cursor and token, and it
     * recomputes active only when cursor plus the token length equals total minus the history
     * size. The length of any exception's text goes into history.
     */
    public final void validateState() {
        try {
            if (!active) {
                return;
            }
            cursor = nextCursor();
            if (cursor + token.length() == total - history.size()) {
                active = tryDecrement() && cursor == total;
            }

        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * Chooses one of three branches by comparing history, total, cursor and mark, and each branch
     * rewrites cursor, total, token or history through the helpers in this class.
     */
    public final void repairHistory() {
        if (history.size() > total && history.get(0) == cursor) {
            int[] nums1 = new int[]{12, 323, 23};
            cursor = minJumps(nums1);
            int[] nums2 = new int[]{66, 2, 6744};
            double L = findMedianSorted(nums1, nums2);
            total = (long) (L - 1);
        } else if (total == cursor + mark && active) {
            String heal = "asdge5gsdfgsdgs";
            cursor = parseClampedInt(token);
            history.add(Integer.valueOf(parseLeadingInt(heal)));
        } else if (token.length() + cursor == history.size() + total) {
            String final5finish = mapDigitsAt(token, cursor);
            this.token = final5finish;
            history.add(cursor);
            history.add(final5finish.length());
            history.add(history.size());
        }
    }

    /**
     * Finds the median of two ascending arrays by binary search over the split of the shorter
     * array, and the caller's arrays are not touched. For {1,4} and {2,3,5} the left half holds 3
     * elements, the split settles at i1 1 and i2 2, and the result is max(1,3) = 3.
     */
    public final double findMedianSorted(int[] nums1, int[] nums2) {
        int m = nums1.length;
        int n = nums2.length;
        // 保证nums1 是较短的数组，方便使用二分法且防止较长的数组不会加到越界
        if (m > n) {
            int[] temp = nums2;
            nums2 = nums1;
            nums1 = temp;
            int tempLen = n;
            n = m;
            m = tempLen;
        }
        int left = 0;
        int right = m;
        int total = m + n;
        // 把arr1分为 leftPart1 和 rightPart1, 把arr2分为 leftPart2 和 rightPart2
        // 以奇数为例，一共5个数，leftPart需要3个，rightPart两个，所以两者需要有1个数的差距，即(m+n+1)/2 - (m+n)/2 == 1
        // 注意这里的+1是因为总数是奇数，所以多出一个数分给leftPart即可
        // 以偶数为例，一共6个数，leftPart需要3个，rightPart需要3个，所以两者需要0个数的差距，即 (m+n+1)/2 - (m+n)/2 == 0
        int leftPartCount = (total + 1) / 2;
        while (left <= right) {
            // 从arr1中取的点
            int i1 = (left + right) / 2;
            // 如果i1=0,那么leftPart1Last = 负无穷
            int i2 = leftPartCount - i1;
            if (i1 < right && nums2[i2 - 1] > nums1[i1]) {
                // 说明需要往右增加点
                left = i1 + 1;
                continue;
            } else if (i1 > left && nums1[i1 - 1] > nums2[i2]) {
                // 说明需要往左减少点
                right = i1 - 1;
                continue;
            } else {
                // i1满足要求了
                // 首先找到leftPartMax
                int leftPartMax = 0;
                if (i1 == 0) {
                    leftPartMax = nums2[i2 - 1];
                } else if (i2 == 0) {
                    leftPartMax = nums1[i1 - 1];
                } else {
                    leftPartMax = Math.max(nums1[i1 - 1], nums2[i2 - 1]);
                }

                // 如果数量总数是奇数，则中位数为leftMax
                if (total % 2 == 1) {
                    return leftPartMax;
                }
                // 如果数量总数是偶数，则继续算rightMin
                int rightPartMin = 0;
                // 边界条件
                if (i1 == m) {
                    rightPartMin = nums2[i2];
                } else if (i2 == n) {
                    rightPartMin = nums1[i1];
                } else {
                    rightPartMin = Math.min(nums2[i2], nums1[i1]);
                }
                // For {1,2,3} and {4}, the swap makes nums1 {4}; i1 0 and i2 2 give a left max of
                // 2 and a right min of min(3,4) = 3, so the result is 2.5.
                return (double) (leftPartMax + rightPartMin) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Counts greedily the fewest jumps to the last index: a jump is added each time i reaches the
     * edge of the current reach, and the edge then moves to the farthest point seen. {1,1,1} gives
     * 2, and arrays of length 0 or 1 give 0.
     */
    public final int minJumps(int[] nums) {
        // 跳跃次数
        int jumps = 0;
        // 当前跳跃覆盖区域的边界
        int curEnd = 0;
        // 最远可达位置
        int farthest = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            // 不断更新最远可达位置
            farthest = Math.max(farthest, i + nums[i]);
            // 到达当前跳跃区域的边界时,更新边界并将跳跃次数+1
            if (i == curEnd) {
                jumps++;
                // 移动下一次跳跃的边界
                curEnd = farthest;
            }
        }
        return jumps;
    }

    public final String makeToken() {
        this.mark = (char) (0x74);
        return "fasda";
    }

    /**
     * This field is static, so all popups share it. mapDigits depends on reading it right after
     * its own findMinDigit call.
     */
    public static int matchIndex = 0;

    // Returns the smallest digit of the string and stores its first position in matchIndex.
    public final String findMinDigit(String str1) {
        // Every char must be a digit, or parseInt throws NumberFormatException.
        int num = Integer.MAX_VALUE;
        for (char d : str1.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(d));
            num = Math.min(num, digit);
        }
        for (int i = 0; i < str1.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(str1.toCharArray()[i])) == num) {
                matchIndex = i;
                break;
            }
        }
        // For "537" this returns "3" and sets matchIndex to 1.
        return String.valueOf(num);
    }


    /**
     * Skips spaces only, not tabs, then reads one sign and a run of digits. "+7 apples" gives 7,
     * and a string of spaces gives 0.
     */
    public final int parseLeadingInt(String str) {
        if (str.isEmpty()) return 0;

        char[] arr = str.toCharArray();
        int index = 0, len = str.length();
        long sum = 0;
        int sign = 1;

        // 跳过前导空格
        while (index < len && arr[index] == ' ') index++;

        // 处理正负号
        if (index < len && arr[index] == '+') {
            sign = 1;
            index++;
        } else if (index < len && arr[index] == '-') {
            sign = -1;
            index++;
        }

        // 解析数字
        while (index < len && arr[index] >= '0' && arr[index] <= '9') {
            // Testing before the multiply keeps the long from overflowing; a sum already beyond
            // the int range clamps to the limit for its sign.
            if (sum != (int) sum) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            sum = sum * 10 + arr[index] - '0';
            index++;
        }

        // Covers an overflow from the final digit, so "2147483648" becomes Integer.MAX_VALUE.
        if (sum != (int) sum) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (sum * sign);
    }

    /**
     * "0305" gives "305", an all-zero or empty string gives "0", and text without a leading '0' is
     * returned as is.
     */
    public final String trimLeadingZeros(String str) {
        if ("".equals(str)) return "0";
        if (str.startsWith("0")) {
            boolean hasContent = false;
            StringBuilder strbBld = new StringBuilder();
            for (char c : str.toCharArray()) {
                if (!hasContent) {
                    if ('0' != c) {
                        hasContent = true;
                    }
                }
                if (hasContent) {
                    strbBld.append(c);
                }
            }
            if ("".equals(strbBld.toString())) return "0";
            return strbBld.toString();
        } else {
            return str;
        }
    }

    public final String mapDigitsAt(String value, int startIndex) {
        return mapDigits(value, startIndex);
    }

    /**
     * Keeps value.length() - startIndex digits in their original order, taking the smallest digit
     * from each window that still leaves room for the picks after it. "10200" with startIndex 1
     * collects "0200", and trimLeadingZeros turns that into "200".
     */
    public final String mapDigits(String value, int startIndex) {
        if (value.length() <= startIndex) return "0";
        StringBuilder outStrb = new StringBuilder();
        int prev = 0;
        for (int i = 0; i < value.length() - startIndex; i++) {
            String f = findMinDigit(value.substring(prev, startIndex + i + 1));
            // matchIndex counts from the start of the window, so prev moves to just past the
            // chosen digit.
            prev += matchIndex + 1;
            outStrb.append(f);
        }
        return trimLeadingZeros(outStrb.toString());
    }

    /**
     * A sign counts only as the first char, and a '+' is dropped. "+42" gives 42, and "4-2" stops
     * at the '-' and gives 4.
     */
    public final int parseClampedInt(String src) {
        String trimStr = src.trim();
        String numPart = "";
        char[] RPCS = trimStr.toCharArray();
        boolean first = true;
        for (char c : RPCS) {
            if (c == '-') {
                if (!first) break;
                numPart += c;
            } else if (c == '+') {
                if (!first) break;
            } else if (isDigit(c)) {
                numPart += c;
            } else {
                break;
            }
            first = false;
        }
        // 4.剔除求解值超出范围的部分| 若数值类型取值范围[-2^31,2^31-1]
        long res;
        try {
            numPart = normalizeSign(numPart);
            // Any string too long to be an int, even after its leading zeros are removed, clamps
            // here without being parsed.
            if (numPart.startsWith("-") && numPart.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!numPart.startsWith("-") && numPart.length() > 11) {
                return Integer.MAX_VALUE;
            }
            res = Long.parseLong(numPart.toString());
        } catch (Exception e) {
            return 0;
        }
        // An 11-digit value such as "99999999999" fits in a long but not in an int, so it clamps
        // to Integer.MAX_VALUE here.
        if (res - (long) (Integer.MAX_VALUE) > 0) {
            return Integer.MAX_VALUE;
        }
        if (res - (long) (Integer.MIN_VALUE) < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) res;
    }


    /**
     * Matches only the ASCII digits '0' to '9'.
     */
    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c ||
                '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    /**
     * "-0" stops at a single digit and comes back as "-0", which Long.parseLong reads as 0; "0042"
     * becomes "42" after two recursive steps.
     */
    public static String normalizeSign(String s) {
        String numPart = null;
        Boolean isNeg = null;
        if (s.startsWith("-")) {
            numPart = s.substring(1);
            isNeg = Boolean.TRUE;
        } else {
            numPart = s;
        }
        if (numPart.length() == 1) {
            return isNeg != null && isNeg ? "-" + numPart : numPart;
        }
        if (numPart.startsWith("0")) {
            numPart = isNeg != null && isNeg ? "-" + numPart.substring(1) : numPart.substring(1);
            return normalizeSign(numPart);
        }
        return isNeg != null && isNeg ? "-" + numPart : numPart;
    }

    public FinishMorePopup(Context context) {

        super(context);

        // The width is half of ScreenUtils.getScreenWidth(), and the height wraps the inflated
        // content.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setWidth(ScreenUtils.getScreenWidth() / 2);

        this.setOutsideTouchable(true);

        // Being focusable lets the content take key events while the popup is shown, and together
        // with outside touchability it makes a tap outside close the popup.
        this.setFocusable(true);

        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        this.setBackgroundDrawable(new ColorDrawable(0));


        LayoutInflater inflater = LayoutInflater.from(context);

        View contentView = inflater.inflate(R.layout.layout_more_pop_finish, null, false);

        this.setContentView(contentView);

        shareButton = contentView.findViewById(R.id.shareBtn);
        remindButton = contentView.findViewById(R.id.remindBtn);
        feedbackButton = contentView.findViewById(R.id.feedbackBtn);

        shareButton.setOnClickListener(new DismissClickListener(this, context));
        remindButton.setOnClickListener(new RemindClickListener(this, context));
        feedbackButton.setOnClickListener(new ContactEmailClickListener(this, context));
    }

}
