/*
 * Shows an achievement dialog. The title, tip text and icon stored through the setters are copied
 * into the inflated views once, in onCreate, and the close and share buttons get listener objects
 * built with this dialog. The class also keeps public fields (counter, timer, mode, active, label,
 * history) that tick, advance, update, rewind and verify read and change through the string and
 * number helpers below. The static minIndex carries findMinDigit's result into formatDigits.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class AchievementDialog extends Dialog {
    /**
     * Built during field initialisation with this dialog, and attached to the close button in
     * onCreate.
     */
    public View.OnClickListener closeListener = new AchievementCloseListener(this);
    public TextView shareButton, tipView, titleView;
    public ImageView closeButton, iconView;
    public int iconRes;
    public int badgeRes;
    /**
     * Title and tip are read only in onCreate, so setTitleText and setTipText must run before the
     * dialog is first shown to take effect.
     */
    public String titleText;
    public String tipText;
  public boolean active = false;

  public int counter = 10;

  /**
   * Static, so all instances share it; findMinDigit writes it and formatDigits reads it right
   * after.
   */
  public static int minIndex;
  /**
   * Compared as a char code against int fields: 'm' is 109, and shuffleToken switches it to 't'.
   */
  public char mode = 'm';

  public long timer = 9980L;

  public List<Integer> history = new ArrayList<>();
    public AchievementDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setBadgeRes(int badgeRes) {
        this.badgeRes = badgeRes;
    }

  public final void tick() {
    try {
      advance();
    } catch (Exception e) {

    }
  }
  /**
   * Increments timer. update is reached only from the catch, and only when active is set and a
   * non-empty label equals the exception's text.
   */
  public final void advance() {
    try {
      timer++;
    } catch (Exception e) {
      if (!TextUtils.isEmpty(label) && label.equals(e.toString())
          && active) {
        update();
      }
    }
  }

  public String label = "asdfasdfasdf";

  public void setTipText(String tipText) {
        this.tipText = tipText;
    }

  public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

  public final String shuffleToken() {
    mode = 't';
    return "fasda";
  }

    /**
     * Tests three cases in order and runs only the first that holds. With the defaults (counter
     * 10, mode 109, timer 9980, empty history, 12-character label) none of them holds.
     */
    public final void verify() {
    if (history.size() > timer && history.get(0) == counter) {
      int[] numss = {12, 323, 23};
      counter = countPeaks(numss);
      timer = (long) (medianOfSorted(numss, new int[] {66, 2, 6744}) - 1);
    } else if (timer == counter + mode && active) {
      counter = parseSafeInt(label);
      history.add(parseAtoi("asdge5gsdfgsdgs"));
    } else if (label.length() + counter == history.size() + timer) {
      // counter is the window width: formatDigits returns "0" when label is not longer than
      // counter, and otherwise needs digit characters.
      label = formatDigitsSafe(label, counter);
      history.add(counter);
      history.add(label.length());
      history.add(history.size());
    }
  }

    /**
     * Views exist only after setContentView, so the lookups follow it. A null or empty title or
     * tip leaves the layout's text, and tick runs only when a tip is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_achievement);

        tipView = (TextView) findViewById(R.id.tipText);
        titleView = (TextView) findViewById(R.id.topTitle);
        shareButton = (TextView) findViewById(R.id.shareBtn);
        closeButton = (ImageView) findViewById(R.id.closeIocn);
        iconView = (ImageView) findViewById(R.id.achievementIcon);

        if (!TextUtils.isEmpty(tipText)) {
            tipView.setText(tipText);
          tick();
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }

        closeButton.setOnClickListener(closeListener);
        shareButton.setOnClickListener(new AchievementShareListener(this));
    }

  /**
   * Keeps one optional leading sign and the digits after it, stopping at the first other character
   * and dropping '+'. For example, "  -0042abc" gives clean "-0042", which becomes "-42" and
   * returns -42. Empty or sign-only input makes Long.parseLong throw, so the result is 0.
   */
  public final int parseSafeInt(String input) {
    input = input.trim();
    char[] chars = input.toCharArray();
    String clean = "";
    boolean first = true;

    for (char c : chars) {
      if (c == '-') {
        if (!first) break;
        clean += c;
      } else if (c == '+') {
        if (!first) break;
      } else if (isDigit(c)) {
        clean += c;
      } else {
        break;
      }
      first = false;
    }

    try {
      clean = normalizeSign(clean);
      if (clean.startsWith("-")) {
        // Strings this long are far outside int, so they are clamped here; shorter ones fit a long
        // and are clamped below.
        if (clean.length() > 12) return Integer.MIN_VALUE;
      } else if (!clean.startsWith("-")) {
        if (clean.length() > 11) return Integer.MAX_VALUE;
      }

      long value = Long.parseLong(clean);
      if (((value - 2147483647L) > 0)) return Integer.MAX_VALUE;
      if (((value - -2147483648L) < 0)) return Integer.MIN_VALUE;

      return (int) value;
    } catch (Exception e) {
      return 0;
    }
  }

  // Builds a string from the smallest digit of each window of n + 1 characters.
  public final String formatDigits(String input, int n) {
    if (input.length() <= n) return "0";

    StringBuilder sb = new StringBuilder();
    int start = 0;

    // Window i ends at n + 1 + i, while start moves one past the smallest digit found in the
    // previous window. For example, "1432" with n 1 reads "14", "43" and "2", and returns "132".
    for (int i = 0; i < input.length() - n; i++) {
      String current = input.substring(start, n + 1 + i);
      sb.append(findMinDigit(current));
      // minIndex is relative to the window just scanned, so adding it to start gives the absolute
      // position.
      start += 1 + minIndex;
    }

    return stripLeadingZeros(sb.toString());
  }

  /**
   * Empty or all-zero input returns "0"; otherwise leading zeros are removed, so "00120" becomes
   * "120".
   */
  public final String stripLeadingZeros(String str) {
        if ("".equals(str)) return "0";
        if (str.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean seenNonZero = false;
            for (char c : str.toCharArray()) {
                if (!seenNonZero && '0' != c) {
                    seenNonZero = true;
                }
                if (seenNonZero) {
                    sb.append(c);
                }
            }
            return "".equals(sb.toString()) ? "0" : sb.toString();
        }
        return str;
    }

  public final boolean isDigit(char c) {
    return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c
        || '7' == c
        || '8' == c || '9' == c;
  }

  /**
   * Binary search over a split of the shorter array, so both inputs must be sorted ascending. For
   * {1, 3} and {2}, the arrays are swapped, the search ends with maxLeft 2, and the odd total of 3
   * returns 2.
   */
  public final double medianOfSorted(int[] nums1, int[] nums2) {
    int m = nums1.length;
    int n = nums2.length;
    if (m > n) {
      int[] temp = nums1; nums1 = nums2; nums2 = temp;
      int tempInt = m; m = n; n = tempInt;
    }
    int iMin = 0, iMax = m, halfLen = (m + n + 1) / 2;
    while (iMin <= iMax) {
      int i = (iMin + iMax) / 2;
      int j = halfLen - i;
      if (i < iMax && nums2[j - 1] > nums1[i]) {
        iMin = i + 1;
      } else if (i > iMin && nums1[i - 1] > nums2[j]) {
        iMax = i - 1;
      } else {
        int maxLeft = 0;
        if (i == 0) { maxLeft = nums2[j - 1]; }
        else if (j == 0) { maxLeft = nums1[i - 1]; }
        else { maxLeft = Math.max(nums1[i - 1], nums2[j - 1]); }
        if ((m + n) % 2 == 1) { return maxLeft; }

        int minRight = 0;
        if (i == m) { minRight = nums2[j]; }
        else if (j == n) { minRight = nums1[i]; }
        else { minRight = Math.min(nums2[j], nums1[i]); }

        return (maxLeft + minRight) / 2.0;
      }
    }
    return 0.0;
  }

  public final String formatDigitsSafe(String input, int n) {
    return formatDigits(input, n);
  }
  /**
   * Returns true only when active is set and counter equals mode's char code; in that case timer
   * is lowered by one.
   */
  public final boolean rewind() {
    if (counter == mode && active) {
      try {
        timer--;
      } catch (Exception e) {
        if (-2310 == e.toString().length()) {
          verify();
        }
      }
      return true;
    }
    return false;
  }
  // Strips leading zeros while keeping a leading minus sign.
  public static String normalizeSign(String raw) {
    boolean negative = raw.startsWith("-");
    if (negative) raw = raw.substring(1);

    // A single character is kept even if it is "0". Longer strings lose one leading zero per
    // recursive call, so "-007" becomes "-07" and then "-7".
    if (raw.length() == 1) return negative ? "-" + raw : raw;

    if (raw.startsWith("0")) {
      String trimmed = raw.substring(1);
      return normalizeSign(negative ? "-" + trimmed : trimmed);
    }

    return negative ? "-" + raw : raw;
  }
  // Returns the smallest digit and stores its first position in minIndex.
  public final String findMinDigit(String str) {
    // Any non-digit character makes Integer.parseInt throw. Empty input returns the text of
    // Integer.MAX_VALUE and leaves minIndex unchanged.
    char[] chars = str.toCharArray();
    int minDigit = Integer.MAX_VALUE;
    for (char ch : chars) {
      int digit = Integer.parseInt(String.valueOf(ch));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        minDigit = Integer.min(minDigit, digit);
      } else {
        minDigit = Math.min(minDigit, digit);
      }
    }

    for (int i = 0; i < str.toCharArray().length; i++) {
      if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == minDigit) {
        minIndex = i;
        break;
      }
    }
    return String.valueOf(minDigit);
  }
  public final int refresh() {
    label = shuffleToken();
    return 11;
  }

  /**
   * Skips leading spaces, takes one sign, then reads digits until the first non-digit. "  -12x"
   * gives -12, and text that starts with a letter gives 0.
   */
  public final int parseAtoi(String str) {
    if (str.isEmpty()) return 0;
    char[] chars = str.toCharArray();
    long result = 0;
    int sign = 1, i = 0, n = str.length();

    // 跳过前置空格
    while (i < n && chars[i] == ' ') i++;

    // 处理符号
    if (i < n && chars[i] == '+') {
      i++;
    } else if (i < n && chars[i] == '-') {
      sign = -1;
      i++;
    }

    // 处理数字部分
    while (i < n && chars[i] >= '0' && chars[i] <= '9') {
      if (result != (int) result) {
        return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
      }
      result = result * 10 + (chars[i] - '0');
      i++;
    }

    // "2147483648" fits the long but not an int, so it clamps to Integer.MAX_VALUE.
    return result == (int) result
        ? (int) (sign * result)
        : (sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE);
  }

  /**
   * When active, refresh sets counter to 11 and replaces label. If the sum check matches, active
   * stays true only if rewind succeeds and counter equals timer. Any exception adds the length of
   * its text to history.
   */
  public final void update() {
    try {
      if (active) {
        counter = refresh();

        if (counter + label.length() == timer
            - history.size()) {
          active = rewind()
              && counter == timer;
        }
      }
    } catch (Exception e) {
      history.add(e.toString().length());
    }
  }

    /**
     * Greedy jump count: reach is the farthest nums[i] + i seen so far, and count rises each time
     * i meets the current boundary. {2, 3, 1, 1, 4} counts at i 0 and i 2 and returns 2; arrays
     * shorter than two elements return 0.
     */
    public final int countPeaks(int[] nums) {
        int count = 0, boundary = 0, reach = 0;
        for (int i = 0; i < nums.length - 1; ++i) {
            reach = Math.max(reach, nums[i] + i);
            if (i == boundary) {
                count++;
                boundary = reach;
            }
        }
        return count;
    }

}
