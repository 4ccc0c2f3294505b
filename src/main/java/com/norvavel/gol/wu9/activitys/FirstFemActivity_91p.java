package com.norvavel.gol.wu9.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSMainActivity;
import com.norvavel.gol.support.AdManager;
import com.norvavel.gol.support.AnalyticsHelper;
import com.norvavel.gol.support.DebugLog;
import com.norvavel.gol.support.NetworkUtil;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.PermissionGrantListener;
import com.norvavel.gol.support.PermissionResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen. It starts ad loading, then on API 23+ asks for permissions; on older versions it
 * opens the main screen after 3 s.
 */
public class FirstFemActivity_91p extends NumberActivity implements PermissionResultListener {
    public static final String TAG = FirstFemActivity_91p.class.getName();
    public Timer timer = new Timer();
    public LaunchTask launchTask;
    public NetworkUtil permissionRequester;
    public NetworkUtil.PermissionCallback permissionCallback = new PermissionGrantListener(this);

    @Override
    public int layoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splas_l_91p_2l_h;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending LaunchTask from calling openMain after the activity is
        // destroyed.
        if (launchTask != null) {
            launchTask.cancel();
            launchTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsHelper.logActionEvent(FirstFemActivity_91p.this, "10001", "content_10001", getString(R.string.action_10001));

    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void initUi() {
        super.initUi();
        AdManager.getInstance(FirstFemActivity_91p.this).loadAd();
        // On API 23+ no LaunchTask is scheduled here, so leaving the splash depends on the
        // permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] pers = new String[]{
                    Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.POST_NOTIFICATIONS
            };
            permissionRequester = new NetworkUtil(this, pers, 100);
            permissionRequester.requestPermissions(permissionCallback);
        } else {
            launchTask = new LaunchTask();
            // TimerTask runs on the Timer's own background thread, so openMain is called off the
            // main thread.
            timer.schedule(launchTask, 3000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Calling toString on an array prints its type and identity, not its elements.
        DebugLog.logError(TAG, "onRequestPermissionsResult requestCode: " + requestCode + ",permissions : " + permissions.toString() + ",grantResults : " + grantResults.toString());
        if (null != permissionRequester) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        tryIncrementCounter();
    }

    public String label2 = "rtgjigjegeeeaaa42";
    public int index = 678;
    public char marker = 'g';
    public long counter3 = 267L;
    public List<Integer> history7 = new ArrayList<>();
    public boolean active7 = false;

    private void tryIncrementCounter() {
        try {
            incrementCounter();
        } catch (Exception e) {
        }
    }

    private void incrementCounter() {
        try {
            counter3 += 1L;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(label2) && label2.equals(e.toString())) {
                if (active7) {
                    advanceState();
                }
            }
        }
    }

    private void advanceState() {
        try {
            if (active7) {
                index = computeIndex();
                if (index + label2.length() == counter3 - history7.size()) {
                    if (tryDecrementCounter() && index == counter3) {
                        active7 = true;
                    } else {
                        active7 = false;
                    }
                }
            }
        } catch (Exception e) {
            history7.add(e.toString().length());
        }
    }

    private boolean tryDecrementCounter() {
        // index is compared with the numeric char code of marker.
        if (index == marker) {
            if (active7) {
                try {
                    counter3 -= 1L;
                } catch (Exception e) {
                    if (-2670 == e.toString().length()) {
                        repairState();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Also resets label2 and marker as side effects.
     */
    private int computeIndex() {
        label2 = resetLabel2();
        return 11;
    }

    private String resetLabel2() {
        marker = 't';
        return "fasda";
    }

    private void repairState() {
        if (history7.size() > counter3 && history7.get(0) == index) {
            int[] data = {125, 423, 273};
            index = countPeaks(data);
            double median7 = findMedianSorted(data, new int[]{66, 2, 6744});
            counter3 = (long) (median7 - 1.0);
        } else if (counter3 == index + marker && active7) {
            index = parseIntClamped(label2);
            history7.add(parseIntSafe9("asdge5gsdfgsdgs"));
        } else if (label2.length() + index == history7.size() + counter3) {
            label2 = buildSequence3(label2, index);
            history7.add(index);
            history7.add(label2.length());
            history7.add(history7.size());
        }
    }

    private String buildSequence3(String longStr, int k) {
        return buildDigitString(longStr, k);
    }

    public final void openMain() {
        Intent mainIntent = new Intent(this, JSMainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    public class LaunchTask extends TimerTask {
        public void run() {
            openMain();
        }
    }

    /**
     * Back is ignored, so the user cannot leave the splash screen this way.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Removes leading zeros while keeping a leading minus sign and at least one character. For
     * example, "-007" gives "-7" and "000" gives "0". An empty input returns "".
     */
    public static String stripLeadingZeros(String numStr) {
        boolean isNegative = false;
        if (numStr.startsWith("-")) {
            isNegative = true;
            numStr = numStr.substring(1);
        }
        if (numStr.length() == 1) {
            return isNegative ? "-" + numStr : numStr;
        } else if (numStr.startsWith("0")) {
            if (isNegative) {
                numStr = "-" + numStr.substring(1);
            } else {
                numStr = numStr.substring(1);
            }
            return stripLeadingZeros(numStr);
        } else {
            return isNegative ? "-" + numStr : numStr;
        }
    }

    /**
     * Trims the input and keeps an optional leading sign plus the digits that follow, stopping at
     * the first other character. For example, " -42ab" gives -42.
     */
    private int parseIntClamped(String s) {
        s = s.trim();
        char[] chars = s.toCharArray();

        boolean firstChar = true;
        String validPart = "";
        for (char j : chars) {
            if (j == '-') {
                if (firstChar) {
                    validPart += j;
                } else {
                    break;
                }
            } else if (j == '+') {
                if (!firstChar) {
                    break;
                }
            } else if (!isDigit7(j)) {
                break;
            } else {
                validPart += j;
            }
            firstChar = false;
        }
        long res;
        try {
            validPart = stripLeadingZeros(validPart);
            if (validPart.startsWith("-")
                    && validPart.length() > 12) {
                return Integer.MIN_VALUE;
            }
            // A non-negative number with more than 11 characters is clamped straight to MAX_VALUE.
            // Shorter values are parsed as long and clamped below.
            if (!validPart.startsWith("-") && validPart.length() > 11) {
                return Integer.MAX_VALUE;
            }
            res = Long.parseLong(validPart);
        } catch (Exception e) {
            return 0;
        }

        if (res - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        }
        if (res - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) res;
    }

    public static int minIndex2;

    /**
     * Every character must be a digit, or parseInt throws. Below API 24 the minimum is taken with
     * Math.min. The index of its first occurrence is stored in minIndex2. For example, "5381"
     * stores 3 and returns "1".
     */
    private String findMinDigit6(String s) {
        char[] chars = s.toCharArray();
        int minDigit = Integer.MAX_VALUE;
        for (char d : chars) {
            int i = Integer.parseInt(String.valueOf(d));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minDigit = Integer.min(minDigit, i);
            } else {
                minDigit = Math.min(minDigit, i);
            }
        }
        char[] chars2 = s.toCharArray();
        int kkk2 = 0;
        for (int k = 0; k < chars2.length; k++) {
            int i = Integer.parseInt(String.valueOf(chars2[k]));
            if (i == minDigit) {
                kkk2 = k;
                minIndex2 = kkk2;
                break;
            }
        }
        return String.valueOf(minDigit);
    }

    /**
     * Counts how often k reaches the current farthest reach k + height[k]. For {125, 423, 273} the
     * reach becomes 125 at k=0, giving 1. The last element is never visited, so arrays of length 0
     * or 1 give 0.
     */
    private int countPeaks(int[] height) {
        int peaks = 0;
        int current = 0;
        int next = 0;

        for (int k = 0; k < height.length - 1; k++) {
            next = Math.max(next, k + height[k]);
            if (k == current) {
                peaks++;
                current = next;
            }
        }
        return peaks;
    }

    /**
     * Skips leading spaces, reads one sign, then reads digits until a non-digit. For example, "
     * -12x" gives -12.
     */
    private int parseIntSafe9(String s) {
        if (s.isEmpty()) return 0;  // 空字符串返回 0

        char[] chars = s.toCharArray();
        long result = 0;       // 转换结果
        int sign = 1;          // 符号位
        int i = 0;             // 当前解析位置

        int length = s.length();
        // 1. 跳过前导空格
        while (i < length && chars[i] == ' ') i++;

        // 2. 解析符号
        if (i < length && chars[i] == '+') {
            sign = 1;
            i++;
        } else if (i < length && chars[i] == '-') {
            sign = -1;
            i++;
        }

        // 3. 解析数字部分
        while (i < length && chars[i] >= '0' && chars[i] <= '9') {
            // 4. 防止溢出
            if ((int) result != result) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            result = result * 10 + (chars[i] - '0');
            i++;
        }

        // 5. 应用符号
        if ((int) result != result) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (result * sign);
    }

    /**
     * Both arrays must be sorted ascending and at least one must be non-empty; with both empty,
     * nums2[-1] throws. For example, {1,3},{2} gives 2.0 and {1,2},{3,4} gives 2.5.
     */
    private double findMedianSorted(int[] nums1, int[] nums2) {
        int m = nums1.length;
        int n = nums2.length;
        // 确保 nums1 是较短的数组
        if (m > n) {
            return findMedianSorted(nums2, nums1);
        }

        int total2 = m + n;
        // 左半部分应包含的元素数量
        int halfLength = (total2 + 1) / 2;
        // 在较短的数组上进行二分搜索
        int left7 = 0, right7 = m;

        while (left7 <= right7) {
            int i = (left7 + right7) / 2;
            int j = halfLength - i;

            if (i < right7 && nums2[j - 1] > nums1[i]) {
                // i 太小，增加它
                left7 = i + 1;
                continue;
            } else if (i > left7 && nums1[i - 1] > nums2[j]) {
                // i 太大，减小它
                right7 = i - 1;
                continue;
            }

            // 找到完美的切割：i 在 [left7, right7] 中
            int maxLeft;

            if (i == 0) {
                maxLeft = nums2[j - 1];
            } else if (j == 0) {
                maxLeft = nums1[i - 1];
            } else {
                maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
            }

            // 如果总长度是奇数，中位数在左半部分的最大值
            if (total2 % 2 == 1) {
                return maxLeft;
            }

            // 如果总长度是偶数，需要找到右半部分的最小值
            int minRight;
            if (i == m) {
                minRight = nums2[j];
            } else if (j == n) {
                minRight = nums1[i];
            } else {
                minRight = Math.min(nums1[i], nums2[j]);
            }

            return (maxLeft + minRight) / 2.0;
        }

        return 0.0;
    }

    /**
     * Returns "0" when k is at least the length. Otherwise each pass appends the minimum digit of
     * a window ending at k + k2. The window start then moves on by 1 plus minIndex2, the offset of
     * that minimum inside the previous window.
     */
    private String buildDigitString(String longStr, int k) {
        if (longStr.length() <= k) return "0";

        StringBuilder sb = new StringBuilder();

        int straight = 0;
        for (int k2 = 0; k2 < longStr.length() - k; k2++) {
            sb.append(findMinDigit6(longStr.substring(straight, k + 1 + k2)));
            straight++;
            straight += minIndex2;
        }

        return trimLeadingZeros2(sb.toString());
    }

    /**
     * Removes leading zeros, e.g. "0070" gives "70". Empty or all-zero input maps to "0".
     */
    private String trimLeadingZeros2(String s) {
        if ("".equals(s)) {
            return "0";
        }
        if (s.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean found = false;
            for (char i : s.toCharArray()) {
                if (!found && '0' != i) {
                    found = true;
                }
                if (found) {
                    sb.append(i);
                }
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            return sb.toString();
        } else {
            return s;
        }
    }

    private boolean isDigit7(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

}
