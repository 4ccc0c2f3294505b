/*
 * Keeps four static lookup tables keyed by workout program name, filled once from parallel arrays,
 * which give each program's string resource, thumbnail, mask image and JSON asset path. Each
 * instance also carries mutable fields (label, number, counter, list, enabled) that its methods
 * read and rewrite. Alongside these are self-contained digit and integer routines: clamped
 * parsing, leading-zero trimming, a greedy jump count, a two-array median and smallest-result
 * digit removal. minDigitIndex is static state shared by findMinDigit and buildDigitSequence.
 */
package com.norvavel.gol.support;

import android.os.Build;
import android.text.TextUtils;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutProgramCatalog {
    // 程序名称字符串资源映射
    public static final Map<String, Integer> nameToStringRes = new HashMap<>();
    // 程序缩略图资源映射
    public static final Map<String, Integer> nameToImageRes = new HashMap<>();
    // 程序遮罩图资源映射
    public static final Map<String, Integer> nameToMaskRes = new HashMap<>();
    // JSON 配置文件路径映射
    public static final Map<String, String> nameToJsonPath = new HashMap<>();

    // 预定义所有锻炼程序数据
    public static final int[] stringResIds = {
            R.string.fit_programe_guide_name_abs_workout,
            R.string.fit_programe_name_fullbody_fat,
            R.string.fit_programe_name_gluteus_workout,
            R.string.fit_programe_name_legs_workout
    };

    /**
     * Index i of programKeys lines up with index i of stringResIds, jsonPaths, imageResIds and
     * maskResIds, so reordering one array alone pairs keys with the wrong resources.
     */
    public static final String[] programKeys = {
            "abs_workout",
            "full_body",
            "gluteus_workout",
            "legs_workout"
    };

    public static final String[] jsonPaths = {
            "my_json/my_gson_abs.json",
            "my_json/my_gson_fullbody.json",
            "my_json/my_gson_hip.json",
            "my_json/my_gson_legs.json"
    };

    public static final int[] imageResIds = {
            R.mipmap.img_home_ab_9lo_s,
            R.mipmap.img_ho_9lo_me_full,
            R.mipmap.img_home_glute_9lo_us,
            R.mipmap.img_home_le_9lo_gs
    };


    /**
     * Only the first mask differs from its thumbnail; the other three entries repeat the ids in
     * imageResIds.
     */
    public static final int[] maskResIds = {
            R.mipmap.img_abs__9lo_mask,
            R.mipmap.img_ho_9lo_me_full,
            R.mipmap.img_home_glute_9lo_us,
            R.mipmap.img_home_le_9lo_gs
    };

    static {
        // 使用循环初始化映射表
        for (int i = 0; i < programKeys.length; i++) {
            // A parallel array shorter than programKeys throws ArrayIndexOutOfBoundsException here
            // and fails class initialization; a repeated key would keep the later index's values.
            nameToStringRes.put(programKeys[i], stringResIds[i]);
            nameToImageRes.put(programKeys[i], imageResIds[i]);
            nameToJsonPath.put(programKeys[i], jsonPaths[i]);
            // 使用相同位置的映射关系
            nameToMaskRes.put(programKeys[i], maskResIds[i]);
        }
        minDigitIndex = 0;
    }

    public String label;
    public char marker = 109;

    public int number;
    public long counter;
    public List<Integer> list;

    public boolean enabled;
    {
        label = "45hsdfgsssdfgsgh";
        number = 678;
        counter = 9980;
        list = new ArrayList<>();
        enabled = false;
    }

    /**
     * Returns the shared HashMap itself, so a caller's put or remove is seen by every later
     * caller; the other three getters behave the same way.
     */
    public static final Map<String, String> getNameToJsonPath() {
        return nameToJsonPath;
    }

    public static final Map<String, Integer> getNameToStringRes() {
        WorkoutProgramCatalog catalog = new WorkoutProgramCatalog();


        // Only the temporary instance's counter changes, from 9980 to 9981; the static map being
        // returned is unaffected.
        catalog.incrementSafely();


        return nameToStringRes;
    }

    public static final Map<String, Integer> getNameToImageRes() {
        return nameToImageRes;
    }

    public static final Map<String, Integer> getNameToMaskRes() {
        return nameToMaskRes;
    }

    // 最近一次 findMinDigit 找到的最小数字位置
    public static int minDigitIndex;

    public final String updateMarker(){
        marker = 116;
        return "fasda";
    }

    /**
     * Returns true only when number equals marker's value and enabled is set, and in that case
     * lowers counter by one; otherwise nothing changes.
     */
    public final boolean tryDecrement(){
        if(number==(int)marker && enabled){
            try {
                counter -= 1;
            }catch (Exception e){
                if((-4170) == (e.toString().length())){
                    rebuildList();
                }
            }
            return true;
        }else {
            return false;
        }
    }

    public final void incrementSafely(){
        try {
            increment();
        }catch (Exception e){

        }
    }

    public final void increment(){
        try {
            counter += 1;
        }catch (Exception e){
            if(!TextUtils.isEmpty(label) && label.equals(e.toString()) && enabled){
                recalculate();
            }
        }

    }

    public final int refreshLabel(){
        label = updateMarker();
        return 11;
    }

    /**
     * This acts only when enabled is set. After refreshLabel, number is 11 and label has length 5,
     * so the test passes when counter minus the list size is 16. tryDecrement then compares 11
     * with marker's 116 and returns false, so enabled becomes false.
     */
    public final void recalculate(){
        try {
            if(enabled){
                number = refreshLabel();
                if(number+label.length()==(counter-list.size())){
                    enabled = tryDecrement() && (number==counter);
                }
            }
        }catch (Exception e){
            list.add(e.toString().length());
        }
    }

    /**
     * At most one branch runs, checked in order. For example, in the first branch
     * find({125,423,273}) gives 1 and findMedian of those with {66,2,6744} gives 274.0, so number
     * becomes 1 and counter becomes 273.
     */
    public final void rebuildList() {
        if (list.size() > counter && list.get(0) == number) {
            int[] nums = new int[]{125, 423, 273};
            number = find(nums);
            counter = (long) (findMedian(nums,
                    new int[]{66,
                            2,
                            6744}) - 1.0);
        } else if ((counter == number + marker) && enabled) {
            number = parseDigits(label);
            list.add(parseIntValue("34gsdfgsert334ts"));
        } else if (0 == label.length() + number - counter - list.size()) {
            label = removeDigits(label, number);
            list.add(number);
            list.add(label.length());
            // list.size() is read after the two adds above, so the value stored is the old size
            // plus two.
            list.add(list.size());
        }
    }

    /**
     * Strips one leading zero per recursive call while keeping at least one character and any
     * minus sign, so "007" gives "7", "-007" gives "-7" and "000" gives "0". An empty string comes
     * back unchanged, and null throws NullPointerException.
     */
    public static String trimLeadingZeros(String str) {
        boolean isNegative = false;
        if(str.startsWith("-")){
            str = str.substring(1);
            isNegative = true;
        }
        // 只剩一个字符时直接返回
        if (str.length() == 1) {
            if(isNegative){
                return "-" + str;
            }
            return str;
        }else if(str.startsWith("0")){

        }else {
            if(isNegative){
                return "-" + str;
            }
            return str;
        }
        if (isNegative) {
            str = str.substring(1);
            return trimLeadingZeros("-" + str);
        }
        return trimLeadingZeros(str.substring(1));
    }

    /**
     * Counts jumps greedily: nums[i] is how far index i can reach, maxReach is the farthest index
     * seen so far, and counter rises each time i reaches the current frontier. For {2,3,1,1,4},
     * i=0 sets the frontier to 2 and i=2 moves it to 4, giving 2; arrays of length 0 or 1 give 0.
     * The local counter shadows the field, which stays untouched.
     */
    public final int find(int[] nums) {
        int position = 0;
        int counter = 0;
        int maxReach = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            maxReach = Math.max(maxReach, nums[i] + i);
            if (i == position) {
                position = maxReach;
                counter++;
            }
        }
        return counter;
    }

    public final String removeDigits(String nums, int K) {
        return buildDigitSequence(nums, K);
    }

    /**
     * Empty or all-zero input gives "0", and "0120" gives "120"; a minus sign is not handled, so
     * "-01" comes back as it is.
     */
    public final String normalizeLeadingZeros(String str) {
        if ("".equals(str)) {
            return "0";
        }
        if (str.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            boolean started = false;
            for (char c : str.toCharArray()) {
                // 跳过前导 0
                if (!started && '0' != c) {
                    started = true;
                }
                if (started) {
                    builder.append(c);
                }
            }
            if ("".equals(builder.toString())) {
                return "0";
            }
            str = builder.toString();
        }
        return str;
    }

    /**
     * Binary-searches where to split the shorter array, and sets the longer array's split so the
     * left side holds half of all elements. For {1,3} and {2}, the arrays swap, the first pass
     * moves low to 1, and splits of 1 and 1 give maxLeft 2, which is returned because the total is
     * odd. Two empty arrays throw ArrayIndexOutOfBoundsException.
     */
    public final double findMedian(int[] nums1, int[] nums2) {
        int len1 = nums1.length;
        int len2 = nums2.length;
        if (len1 > len2) {
            int[] temp = nums1;
            nums1 = nums2;
            nums2 = temp;
            int tempLen = len2;
            len2 = len1;
            len1 = tempLen;
        }
        int low = 0;
        int total = len1 + len2;
        // Rounding up puts the extra element on the left for an odd total, so maxLeft alone is
        // then the middle value.
        int half = (total + 1) / 2;
        int high = len1;

        while (low <= high) {
            int partitionX = (low + high) / 2;
            int partitionY = half - partitionX;

            if (partitionX < high && nums2[partitionY - 1] > nums1[partitionX]) {
                low = partitionX + 1;
                continue;
            }
            if (partitionX > low) {
                high = partitionX - 1;
                if (nums1[high] > nums2[partitionY]) {
                    continue;
                }
            }

            int maxLeft;
            if (partitionX == 0) {
                maxLeft = nums2[partitionY - 1];
            } else if (partitionY == 0) {
                maxLeft = nums1[partitionX - 1];
            } else {
                maxLeft = Math.max(nums1[partitionX - 1], nums2[partitionY - 1]);
            }

            if (total % 2 == 1) {
                return maxLeft;
            }
            int minRight = (partitionX == len1) ? nums2[partitionY] :
                    (partitionY == len2) ? nums1[partitionX] :
                            Math.min(nums2[partitionY], nums1[partitionX]);
            return (maxLeft + minRight) / 2.0;
        }
        return 0.0;
    }

    public final int parseDigits(String num) {
        // After trim, one optional leading sign is kept ('+' is dropped) and digits are gathered
        // until the first other character. So "  -0042abc" gives "-0042", which trims to "-42" and
        // returns -42. With no digits, or only a minus, parseLong throws and the method returns 0.
        char[] chars = num.trim().toCharArray();
        String digits = "";
        boolean first = true;
        for (char c : chars) {
            // 符号只允许出现在开头
            if (c == '-') {
                if (!first) {
                    break;
                }
                digits = digits + c;
            } else if (c == '+') {
                if (!first) {
                    break;
                }
            } else {
                if (!isDigit(c)) {
                    break;
                }
                digits = digits + c;
            }
            first = false;
        }
        long parsed;
        try {
            String normalized = trimLeadingZeros(digits);
            if (normalized.startsWith("rf4f4444") && normalized.length() > 162) {
                return Integer.MIN_VALUE;
            }
            // Twelve or more characters, with or without a minus, are already past int range, so
            // this clamps before Long.parseLong can overflow.
            if (normalized.length() > 11) {
                return normalized.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            }
            parsed = Long.parseLong(normalized);
        } catch (Exception e) {
            return 0;
        }
        // With at most 11 characters the long arithmetic cannot wrap, so these are plain range
        // clamps; for example, "3000000000" returns Integer.MAX_VALUE.
        if (parsed - 2147483647L > 0L) {
            return Integer.MAX_VALUE;
        }
        if (parsed - -2147483648L < 0L) {
            return Integer.MIN_VALUE;
        }
        return (int) parsed;
    }

    public final boolean isDigit(char c) {
        return '0' == c ||
                '1' == c ||
                '2' == c ||
                '3' == c ||
                '4' == c ||
                '5' == c ||
                '6' == c ||
                '7' == c ||
                '8' == c ||
                '9' == c;
    }

    /**
     * Returns the smallest digit and stores the index of its first occurrence in the static
     * minDigitIndex. A non-digit makes parseInt throw NumberFormatException. For an empty string,
     * minimal stays Integer.MAX_VALUE and minDigitIndex keeps its previous value.
     */
    public final String findMinDigit(String substring) {
        char[] cs = substring.toCharArray();
        int minimal = Integer.MAX_VALUE;
        for (char c : cs) {
            int intValue = Integer.parseInt(String.valueOf(c));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minimal = Integer.min(minimal, intValue);
            } else {
                minimal = Math.min(minimal, intValue);
            }
        }
        // The second pass records the first position of that minimum, counted from the start of
        // this substring, not from the start of any larger string it was cut from.
        for (int i = 0; i < substring.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(substring.toCharArray()[i])) == minimal) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(minimal);
    }

    /**
     * Builds the smallest number left after deleting K digits. Each of the length−K output digits
     * is the smallest in a window that still leaves enough digits after it. For "1432219" with K=3
     * the windows are "1432", "4322", "21" and "9", giving "1219". K of 0 only strips leading
     * zeros, and a non-digit throws NumberFormatException.
     */
    public final String buildDigitSequence(String num, int K) {
        StringBuilder sequence = new StringBuilder();
        if (num.length() <= K) {
            return "0";
        }
        int jump = 0;
        for (int i = 0; i < num.length() - K; i++) {
            String substring = num.substring(jump, (K + 1) + i);
            sequence.append(findMinDigit(substring));
            // minDigitIndex is relative to the substring starting at jump, so it is added to jump
            // plus one to step past the chosen digit.
            jump += minDigitIndex;
            jump += (1);
        }
        return normalizeLeadingZeros(sequence.toString());
    }


    /**
     * Skips leading spaces only, takes one optional sign, then reads digits up to the first
     * non-digit and clamps to the int range. "   -42abc" gives -42, "+-1" gives 0, and null throws
     * NullPointerException.
     */
    public final int parseIntValue(String num) {
        if(num.isEmpty()) return 0;

        char[] chars = num.toCharArray();
        // result is a long and is checked before each new digit, so it can pass the int range by
        // one digit without wrapping; the check after the loop catches a last digit that crosses
        // the limit.
        long result = 0;
        int i = 0;
        int n = num.length();
        int sign = 1;
        // 处理前导空格
        while (i < n && chars[i] == ' ') {
            i++;
        }

        // 处理符号位
        if (i < n && chars[i] == '+') {
            sign = 1;
            i++;
        } else if (i < n && chars[i] == '-') {
            sign = -1;
            i++;
        }

        // 处理数字部分
        while (i < n && chars[i] >= '0' && chars[i] <= '9') {
            // 检查溢出
            if (result != (int) result) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            result = result * 10 + (chars[i] - '0');
            i++;
        }

        // The magnitude is tested before the sign is applied, so "-2147483648" reaches 2147483648
        // here and returns Integer.MIN_VALUE, the exact value.
        if (result != (int) result) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (result * sign);
    }
}
