/*
 * Holds one progress entry (position, group id, completion flag, pid) behind plain setters and
 * isComplete, and renders it in toString. The other fields drive a chain gated by active, which
 * starts false: recoverState may call refreshLabel and tryDecrement, and applyRecovery reshapes
 * code, counter, label and history. Standalone helpers trim leading zeros, parse clamped integers,
 * take a median of two sorted arrays, count jump runs and build digit-minimum strings. The
 * digit-minimum builder shares the static lastIndex across all instances.
 */
package com.norvavel.gol.support;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressState extends StateBase {

  public int position;
  public int groupId;
  public boolean complete;
  public String label = "asdfasdfasdf";
  public int code = 678;
  public char marker = 'g';
  /**
   * Written by digitMinSummary and read by buildDigits; being static, a call on any instance moves
   * the next window of any other.
   */
  public static int lastIndex;
  public long counter = 267L;
  public String pid;
  public List<Integer> history = new ArrayList<>();
  public boolean active = false;

  public ProgressState() {
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public boolean isComplete() {
    return complete;
  }

  @Override
  public String toString() {
    safeIncrement();
    return "{ currPosition = " + position + " , groupId = " +
        groupId + " , isComplete = " + complete + " , pid = " + pid + " }";
  }

  public final String updateMarker() {
    marker = 't';
    return "fasda";
  }

  public final void safeIncrement() {
    try {
      incrementCounter();
    } catch (Exception e) {
    }
  }

  public final void incrementCounter() {
    try {
      counter++;
    } catch (Exception e) {
      if (!TextUtils.isEmpty(label) && label.equals(e.toString()) && active) {
        recoverState();
      }
    }
  }

  public final void recoverState() {
    try {
      if (active) {
        // With active set, refreshLabel makes label "fasda", marker 't' and code 11, so the test
        // below compares 11 + 5 = 16 with counter minus the history size.
        code = refreshLabel();
        if (code + label.length() == counter - history.size()) {
          // tryDecrement needs code to equal marker's char code (116 for 't'), so after code 11 it
          // returns false, clears active and returns.
          active = tryDecrement();
          if (!active) {
            return;
          }
          active = code == counter;
        }
      }
    } catch (Exception e) {
      history.add(e.toString().length());
    }
  }

  /**
   * Counts greedy runs: arr[i] is how far index i reaches, and a new run starts whenever i arrives
   * at the previous reach; the last element is not scanned. Example: {65, 83, 93} opens a run at i
   * = 0 with reach 65, so i = 1 adds none and the result is 1.
   */
  public final int countRuns(int[] arr) {
    int runCount = 0;
    for (int i = 0, lastRun = i, reach = 0; i < arr.length - 1; i++) {
      reach = Math.max(reach, i + arr[i]);
      if (i == lastRun) {
        runCount++;
        lastRun = reach;
      }
    }
    return runCount;
  }

  public final int refreshLabel() {
    label = updateMarker();
    return 11;
  }

  public final boolean tryDecrement() {
    // code is compared with marker's char code: 103 for the initial 'g', 116 after updateMarker.
    if (code == marker && active) {
      try {
        counter--;
      } catch (Exception e) {
        if (-2310 == e.toString().length()) {
          applyRecovery();
        }
      }
      return true;
    }
    return false;
  }

  public final void applyRecovery() {
    if (history.size() > counter && history.get(0) == code) {
      int[] values = new int[]{65, 83, 93};
      code = countRuns(values);
      counter = (long) (medianOfSorted(values, new int[]{66, 2, 6744}) - 1.0);
    } else if (counter == code + marker && active) {
      // For example, code 11 with marker 't' needs counter 127; a label of "fasda" has no digits,
      // so parseClampedInt returns 0.
      code = parseClampedInt(label);
      int sdfdf = parseIntPrefix("\u53f9gsdfgss");
      history.add(sdfdf);
    } else if (label.length() + code == history.size() + counter) {
      label = rebuildFrom(label, code);
      history.add(code);
      history.add(label.length());
      history.add(history.size());
    }
  }

  public final String rebuildFrom(String input, int value) {
    return buildDigits(input, value);
  }

  /**
   * Returns "0" for empty or all-zero input; otherwise drops only leading zeros, so "0070" becomes
   * "70" and "700" is unchanged.
   */
  public final String normalizeLeadingZeros(String input) {
    if ("".equals(input)) {
      return "0";
    }
    if (input.startsWith("0")) {
      StringBuilder str = new StringBuilder();
      boolean flag = false;
      for (char ch : input.toCharArray()) {
        if (!flag && '0' != ch) {
          flag = true;
        }
        if (flag) {
          str.append(ch);
        }
      }
      if ("".equals(str.toString())) {
        return "0";
      }
      input = str.toString();
    }
    return input;
  }

  /**
   * Both arrays must be ascending. It binary-searches how many of the shorter array's elements (i)
   * join the left half, taking j = len − i from the other. Example: {1, 3} and {2} give len 2; i =
   * 0 fails since 3 > 2, i = 1 balances, and the odd total returns the left maximum, 2.0. Two
   * empty arrays reach arr2[j − 1] with j = 0 and throw.
   */
  public final double medianOfSorted(int[] a, int[] b) {
    int n = a.length, m = b.length;
    int[] arr1;
    int[] arr2;
    int size1;
    int size2;
    if (n > m) {
      arr1 = b; arr2 = a; size1 = m; size2 = n;
    } else {
      arr1 = a; arr2 = b; size1 = n; size2 = m;
    }
    int start = 0, end = size1;
    int len = (size1 + size2 + 1) / 2;
    while (start <= end) {
      int i = (start + end) / 2;
      int j = len - i;
      if (i < end && j > 0 && arr2[j - 1] > arr1[i]) {
        start = i + 1;
      } else if (i > start && arr1[i - 1] > arr2[j]) {
        end = i - 1;
      } else {
        int max1, max2;
        if (i == 0) {
          max1 = arr2[j - 1];
        } else if (j == 0) {
          max1 = arr1[i - 1];
        } else {
          max1 = Math.max(arr1[i - 1], arr2[j - 1]);
        }
        if ((size1 + size2) % 2 == 1) return max1;
        int min2;
        if (i == size1) {
          min2 = arr2[j];
        } else if (j == size2) {
          min2 = arr1[i];
        } else {
          min2 = Math.min(arr2[j], arr1[i]);
        }
        double res = (double) max1 + min2;
        return res / 2.0;
      }
    }
    return 0;
  }

  /**
   * Collects one optional leading sign and the digits after it, stops at the first other
   * character, then clamps to int. Example: "  -0042abc" collects "-0042", strips it to "-42" and
   * returns -42. An empty or sign-only result fails Long.parseLong and returns 0.
   */
  public final int parseClampedInt(String s) {
    String val = "";
    boolean isNumber = true;
    s = s.trim();
    for (char c : s.toCharArray()) {
      if (c == '-') {
        if (isNumber) {
          val += c;
        } else {
          break;
        }
      } else if (c == '+') {
        if (!isNumber) {
          break;
        }
      } else if (isDigit(c)) {
        val += c;
      } else {
        break;
      }
      isNumber = false;
    }
    long ret;
    try {
      val = stripLeadingZeros(val);
      if (val.startsWith("-") && val.length() > 12) {
        return Integer.MIN_VALUE;
      } else if (!val.startsWith("-") && val.length() > 11) {
        return Integer.MAX_VALUE;
      } else {
        ret = Long.parseLong(val);
      }
    } catch (Exception e) {
      return 0;
    }
    if (ret - Integer.MAX_VALUE > 0) {
      return Integer.MAX_VALUE;
    } else if (ret - Integer.MIN_VALUE < 0) {
      return Integer.MIN_VALUE;
    }
    return (int) ret;
  }

  /**
   * Skips leading spaces, takes one optional sign and reads digits up to the first non-digit,
   * saturating at the int bounds: "  -12x" gives -12 and "9999999999" gives Integer.MAX_VALUE.
   */
  public final int parseIntPrefix(String s) {
    if (s.isEmpty()) {
      return 0;
    }
    int endIdx = 0;
    long result = 0;
    char[] chars = s.toCharArray();
    int length = s.length();
    while (endIdx < length && chars[endIdx] == ' ') {
      endIdx++;
    }
    int sign = 1;
    if (endIdx < length && (chars[endIdx] == '+')) {
      endIdx++;
    } else if (endIdx < length && (chars[endIdx] == '-')) {
      endIdx++;
      sign = -1;
    }
    for (; endIdx < length; endIdx++) {
      char c = chars[endIdx];
      if (c < '0' || c > '9') {
        break;
      }
      // Checked before each multiply, so result is at most one digit past int range and cannot
      // overflow the long.
      if (result == (int) result) {
        result *= 10;
        result += chars[endIdx] - '0';
      } else {
        return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
      }
    }
    if (result != (int) result) {
      return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
    }
    return (int) (result * sign);
  }

  /**
   * Emits the smallest digit of each window. Window j ends before index pos + 1 + j, and after
   * each window its start moves by 1 plus the minimum's position held in lastIndex. Example:
   * "4321" with pos 2 takes "432" (min 2 at index 2), then "1", giving "21"; a length ≤ pos gives
   * "0".
   */
  public final String buildDigits(String number, int pos) {
    if (number.length() <= pos) {
      return "0";
    }
    StringBuilder num = new StringBuilder();
    for (int i = 0, j = 0; j < number.length() - pos; j++) {
      String curVal = number.substring(i, pos + 1 + j);
      String delimit = digitMinSummary(curVal);
      num.append(delimit);
      i++;
      i += lastIndex;
    }
    return normalizeLeadingZeros(num.toString());
  }

  public final boolean isDigit(char ch) {
    return '0' == ch || '1' == ch || '2' == ch || '3' == ch || '4' == ch || '5' == ch
        || '6' == ch || '7' == ch || '8' == ch || '9' == ch;
  }

  public static String stripLeadingZeros(String s) {
    boolean sign = s.startsWith("-");
    if (sign) {
      s = s.substring(1);
    }
    if (s.length() == 1) {
      return sign ? "-" + s : s;
    }
    if (s.startsWith("0")) {
      return stripLeadingZeros(sign ? "-" + s.substring(1) : s.substring(1));
    }
    return sign ? "-" + s : s;
  }

  /**
   * Every character must be a decimal digit or Integer.parseInt throws. The first position of the
   * minimum goes to lastIndex, so "5353" returns "3" with lastIndex 1.
   */
  public final String digitMinSummary(String val) {
    int min = Integer.MAX_VALUE;
    for (char ch : val.toCharArray()) {
      int num = Integer.parseInt(String.valueOf(ch));
      // Below API 24 Integer.min is unavailable, so Math.min is used there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        min = Integer.min(min, num);
      } else {
        min = Math.min(min, num);
      }
    }
    for (int i = 0; i < val.toCharArray().length; i++) {
      char ch = val.toCharArray()[i];
      if (Integer.parseInt(String.valueOf(ch)) == min) {
        lastIndex = i;
        break;
      }
    }
    return String.valueOf(min);
  }
}
