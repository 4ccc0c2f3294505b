/*
 * Shows one exercise full screen: its name, its description and a bundled video, all found by the
 * exercise key. The host must be a PlayingFemActivity_91p, and the workout is paused each time the
 * dialog resumes and resumed when the dialog is destroyed. setExercise has to run before the view
 * is created, because onViewCreated reads the key. The class also holds counter state (cursor,
 * total, history, active) and a set of string and array helpers, and onAttach adds one to total
 * through safeIncrement.
 */
package com.norvavel.gol.support;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.PlayingFemActivity_91p;

import java.util.ArrayList;
import java.util.List;

public class ExerciseVideoFragment extends DialogFragment {

    public PlayingFemActivity_91p activity;
    public View rootView;
    public RelativeLayout topBar;
    public TextView titleView;
    public ImageView backIcon;
    public View.OnClickListener backClickListener = new ActionClickListener(this);
    public ActionData.PlayItem exerciseItem;
    public TextView descView;
    public TextView nameView;
    public VideoTextureView videoView;

    /**
     * The back icon closes the preview; onDestroy then resumes the workout.
     */
    public void onBackClick() {
        dismiss();
    }

    public void setExercise(ActionData.PlayItem currentExercise) {
        exerciseItem = currentExercise;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on activity having been set in onAttach.
        activity.resumeExercise();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pausing on every resume means the workout is paused again when the user comes back to
        // the dialog from the background.
        activity.pauseExercise();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the dialog is shown from any other activity.
        this.activity = (PlayingFemActivity_91p) activity;
        // Adds one to total, and any exception from that step is swallowed.
        safeIncrement();
    }

    public String token = "rtgjigjegeeeaaa42";
    public int cursor = 678;
    public char mark = '7';
    public long total = 267;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;


    /**
     * Acts only when cursor equals mark's char code and active is true; it then lowers total by
     * one and returns true. In every other case it leaves the state unchanged and returns false.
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
     * Replaces token with makeToken's result, which also rewrites mark, and returns a fixed 11.
     */
    public final int nextCursor() {
        token = makeToken();
        return 0xb;
    }

    /**
     * Does nothing unless active is true. Otherwise it refreshes cursor and token, and it
     * recomputes active through tryDecrement only when cursor plus the token length equals total
     * minus the history size. The length of any exception's text is appended to history.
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
     * rewrites some of cursor, total, token or history through the helpers below.
     */
    public final void repairHistory() {
        if (history.size() > total && history.get(0) == cursor) {
            int[] nums1 = new int[]{125, 423, 273};
            cursor = minJumps(nums1);
            int[] nums2 = new int[]{66, 2, 6744};
            double L = findMedianSorted(nums1, nums2);
            total = (long) (L - 1);
        } else if (total == cursor + mark && active) {
            String heal = "asdge5gsdfgsdgs";
            cursor = parseClampedInt(token);
            history.add(Integer.valueOf(parseLeadingInt(heal)));
        } else if (token.length() + cursor == history.size() + total) {
            String value = mapDigitsAt(token, cursor);
            token = value;
            history.add(cursor);
            history.add(value.length());
            history.add(history.size());
        }
    }

    public final String makeToken() {
        mark = (char) (0x74);
        return "fasda";
    }

    /**
     * This field is static, so every instance shares it. mapDigits reads it right after each
     * findMinDigit call, and any other findMinDigit call made in between would change it.
     */
    public static int minIndex = 0;

    // Returns the smallest digit of the string and stores its first position in minIndex.
    public final String findMinDigit(String str1) {
        // Every char must be a digit.
        int num = Integer.MAX_VALUE;
        for (char d : str1.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(d));
            num = Math.min(num, digit);
        }
        // An empty string leaves num at Integer.MAX_VALUE and minIndex untouched, so the result is
        // that number's text.
        for (int i = 0; i < str1.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(str1.toCharArray()[i])) == num) {
                minIndex = i;
                break;
            }
        }
        // "537" gives "3" and minIndex 1.
        return String.valueOf(num);
    }


    /**
     * Reads an optional run of spaces, then one optional sign, then digits, and stops at the first
     * other char. "  -42abc" gives -42, and a string that starts with a letter gives 0.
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
            // Checking before each multiply keeps sum within ten times the int range, so the long
            // never overflows. Once sum leaves the int range, the result is clamped to the limit
            // for its sign.
            if (sum != (int) sum) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            sum = sum * 10 + arr[index] - '0';
            index++;
        }

        // Catches an overflow caused by the last digit: "2147483648" becomes Integer.MAX_VALUE,
        // and "-2147483648" also takes this path and returns Integer.MIN_VALUE.
        if (sum != (int) sum) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (sum * sign);
    }

    /**
     * Drops leading zeros but keeps at least one digit: "00120" gives "120", "000" and "" give
     * "0", and a string that does not start with '0' comes back unchanged.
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
     * Greedily builds a digit string of length value.length() - startIndex. Each step takes the
     * smallest digit in a window that still leaves enough digits for the steps after it, then
     * moves on just past that digit. For "1432219" with startIndex 3 the windows are "1432",
     * "4322", "21" and "9", which gives "1219".
     */
    public final String mapDigits(String value, int startIndex) {
        // When startIndex is at least the length, no digit would remain, so "0" is returned; an
        // empty value with startIndex 0 also ends here.
        if (value.length() <= startIndex) return "0";
        StringBuilder outStrb = new StringBuilder();
        int prev = 0;
        for (int i = 0; i < value.length() - startIndex; i++) {
            String f = findMinDigit(value.substring(prev, startIndex + i + 1));
            // minIndex is relative to the window, so adding it plus one to prev moves past the
            // chosen digit in the whole string.
            prev += minIndex + 1;
            outStrb.append(f);
        }
        return trimLeadingZeros(outStrb.toString());
    }

    /**
     * Trims whitespace, honours a sign only as the first char, drops a '+', and stops reading at
     * the first other char. "  -00123x" collects "-00123", which is normalised to "-123" and gives
     * -123.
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
            // Once leading zeros are gone, more than 11 chars without a sign, or 12 with one,
            // cannot fit an int, so these clamp at once. Shorter strings fit in a long and are
            // clamped by the comparisons below.
            if (numPart.startsWith("-") && numPart.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!numPart.startsWith("-") && numPart.length() > 11) {
                return Integer.MAX_VALUE;
            }
            // Long.parseLong throws on "" and on a bare "-", which come from inputs such as "abc"
            // or "-x", and the catch turns that into 0.
            res = Long.parseLong(numPart.toString());
        } catch (Exception e) {
            return 0;
        }
        if (res - (long) (Integer.MAX_VALUE) > 0) {
            return Integer.MAX_VALUE;
        }
        if (res - (long) (Integer.MIN_VALUE) < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) res;
    }

    /**
     * Removes leading zeros recursively while keeping a leading '-' and at least one digit. "-007"
     * becomes "-07" and then "-7", "000" ends as "0", and an empty string comes back empty.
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

    /**
     * Accepts only the ASCII chars '0' to '9', unlike Character.isDigit, which also accepts other
     * Unicode digits.
     */
    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c ||
                '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, and the Holo fullscreen theme without an action
        // bar makes the dialog cover the screen.
        setStyle(0, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned on later calls, so the same hierarchy
        // is reused if the view is recreated. Because the parent is null, the layout params of the
        // layout's root element are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_privew__91p__tail, null);

        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = rootView.findViewById(R.id.topbar);
        titleView = rootView.findViewById(R.id.topTitle);
        backIcon = rootView.findViewById(R.id.iconBack);
        videoView = rootView.findViewById(R.id.quickVideoView);
        nameView = rootView.findViewById(R.id.exerciseName);
        descView = rootView.findViewById(R.id.exerciseDesc);
        backIcon.setOnClickListener(backClickListener);
        // A key k maps to the strings fitness_name_k and fitness_desc_k and to the raw video
        // motion_k. getIdentifier returns 0 when a name is missing, and getString(0) then throws
        // Resources.NotFoundException.
        int nameIdentifier = getResources().getIdentifier("fitness_name_" + exerciseItem.getKey(), "string", activity.getPackageName());
        int descIdentifier = getResources().getIdentifier("fitness_desc_" + exerciseItem.getKey(), "string", activity.getPackageName());
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/motion_" + exerciseItem.getKey());
        videoView.setVideoURI(uri);
        videoView.stop();
        String name = getString(nameIdentifier).toUpperCase();
        nameView.setText(name);
        // An int passed to setText is read as a string resource id, so the description is shown as
        // stored, while the name is uppercased first.
        descView.setText(descIdentifier);
    }


    /**
     * Counts greedily the jumps needed from index 0 to the last index, where nums[i] is the
     * longest step allowed from i. Each time i reaches the edge of the current jump's reach, one
     * jump is counted and the edge moves to the farthest point seen. {2,3,1,1,4} gives 2, and
     * arrays of length 0 or 1 give 0. The count means something only when the last index can be
     * reached.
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


    /**
     * Finds the median of two ascending arrays by binary search over how many elements of the
     * shorter array go into the left half, which holds (m+n+1)/2 elements. Only the local
     * references are swapped, so the caller's arrays are left as passed. For {1,3} and {2}, nums1
     * becomes {2} after the swap, the search settles at i1 1 and i2 1, and the result is max(2,1)
     * = 2.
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
                // When the total is even, the median is the average of the left half's largest and
                // the right half's smallest. {1,2} and {3,4} settle at i1 2 and i2 0 and give
                // (2+3)/2 = 2.5.
                return (double) (leftPartMax + rightPartMin) / 2;
            }
        }
        return 0.0;
    }

}
