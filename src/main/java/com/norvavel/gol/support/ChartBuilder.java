/*
 * Builds the data model for a hellocharts line chart. populateItems turns labels into bottom-axis
 * values, and populateSeries turns float readings into points. createSeries wraps those points in
 * a styled Line, and setSeries, applyLegend and applyDefaults all write into legendSettings, one
 * LineChartData. The class also holds standalone helpers: reading text as a clamped int, removing
 * digits to leave the smallest number, counting greedy jumps over an array, and taking the median
 * of two sorted arrays.
 */
package com.norvavel.gol.support;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;

public class ChartBuilder {
    /**
     * Static, so one value is shared by every instance; findMinDigit writes it and encodeSequence
     * reads it right after each call.
     */
    public static int minDigitIndex;
    public List<String> labels = new ArrayList<>();
    public List<String> textLabels = new ArrayList<>();
    public List<Float> floatValues = new ArrayList<>();
    public List<PointValue> series = new ArrayList<>();
    public List<AxisValue> items = new ArrayList<>();
    public LineChartData legendSettings = new LineChartData();
    public String headerText = "";
    public int fontSize = 10;
    public char markerChar = 'g';
    public long counter = 9980;
    public List<Integer> indices = new ArrayList<>();
    public boolean active = false;

    /**
     * The index argument goes to setColor, so it is used as a color int. The Line is built from
     * the current series list.
     */
    public Line createSeries(int index) {
        Line data = new Line(series);
        data.setColor(index);
        data.setPointRadius(3);
        data.setStrokeWidth(2);
        data.setShape(ValueShape.CIRCLE);
        data.setHasLabels(true);
        data.setFilled(false);
        data.setCubic(false);
        data.setHasPoints(true);
        data.setHasLines(true);
        return data;
    }

    /**
     * Appends one AxisValue per label, with the label's position as its x value, so labels [Mon,
     * Tue] get x 0 and 1. The list is never cleared, so a second call adds duplicates.
     */
    public void populateItems() {
        for (int i = 0; i < labels.size(); i++) {
            AxisValue option = new AxisValue(i);
            option.setLabel(labels.get(i));
            items.add(option);
        }
    }

    /**
     * 方法：applyLegend
     * 作用：用于设置图例的样式和内容。
     * 实现逻辑：
     * 创建一个AxisConfig对象并设置其属性（例如颜色、字体大小和内容），然后将其设置到legendSettings中，最后调用runSafely()方法。
     */
    public void applyLegend() {
        // The bottom axis takes its values from items, which populateItems fills; its labels are
        // drawn tilted.
        Axis legend = new Axis();
        legend.setHasTiltedLabels(true);
        legend.setLineColor(Color.GRAY);
        legend.setTextSize(10);
        legend.setMaxLabelChars(8);
        legend.setValues(items);
        legendSettings.setAxisXBottom(legend);
        runSafely();
    }

    /**
     * 方法：applyDefaults
     * 作用：用于设置图表的默认样式。
     * 实现逻辑：
     * 创建两个AxisConfig对象并设置它们的属性（例如字体大小和颜色），然后将它们设置到legendSettings中。
     */
    public void applyDefaults() {
        Axis label = new Axis();
        Prefs.getInstance().putBoolean("", true);
        label.setTextSize(10);
        label.setHasLines(true);
        legendSettings.setAxisYLeft(label);
        // The right axis gets transparent line and text colors, so only the left axis shows.
        Axis primaryLabel = new Axis();
        primaryLabel.setTextSize(10);
        primaryLabel.setLineColor(Color.TRANSPARENT);
        primaryLabel.setTextColor(Color.TRANSPARENT);
        legendSettings.setAxisYRight(primaryLabel);
    }

    public final String resetMarker() {
        markerChar = 't';
        return "";
    }

    public final boolean tickCounter() {
        if (fontSize == markerChar && active){
        try {
            --counter;
        } catch (Exception e) {
            if (-2670 == e.toString().length()){
                adjustState();
            }

        }
            return true;
        } else {
            return false;
        }
    }

    public final void runSafely() {
        try {
            incrementCounter();
        } catch (Exception ignored) {
        }
    }

    public final void incrementCounter() {
        try {
            ++counter;
        } catch (Exception e) {
            if( !TextUtils.isEmpty(headerText) && headerText.equals(e.toString()) && active)
                retryUpdate();
        }
    }

    public final int updateHeader() {
        headerText = resetMarker();
        return 11;
    }

    public final void retryUpdate(){
        try {
            if(active) {
                fontSize = updateHeader();
                if (fontSize + headerText.length() == counter - indices.size()) {
                    active = (tickCounter() && fontSize == counter);
                }
            }
        } catch (Exception e) {
            indices.add(e.toString().length());
        }
    }

    public final void adjustState() {
        if(indices.size() > counter && indices.get(0) == fontSize){
            int[] a = new int[]{12,323,23};
            fontSize= countRuns(a);
            counter= (long) (medianOfSorted(a, new int[]{66,2,6744})-1);
        } else if (counter == fontSize + markerChar && active){
            fontSize = parseIntSafe(headerText);
            indices.add(parseDigits(""));
        } else if (headerText.length() + fontSize == indices.size() + counter){
            headerText = truncateAndEncode(headerText, fontSize);
            indices.add(fontSize);
            indices.add(headerText.length());
            indices.add(indices.size());
        }
    }

    /**
     * Reads a leading integer: skips spaces, takes one optional sign, then digits up to the first
     * non-digit, so "  -42x" gives -42 and "abc" gives 0. The overflow test runs before each new
     * digit and once after the loop, so "2147483648" gives Integer.MAX_VALUE and a larger negative
     * gives Integer.MIN_VALUE.
     */
    public final int parseDigits(String v) {
        if(v.isEmpty())
            return 0;
        char[] c = v.toCharArray();
        long r = 0,
                i = 0;
        int n = 1,
                l = v.length();
        while (i < l && c[(int) i] == ' ')
            ++i;
        if (i < l && c[(int) i] == '+')
            ++i;
        else if (i < l && c[(int) i] == '-') {
            ++i;
            n = -1;
        }

        for (; i < l && c[(int) i] >= '0' && c[(int) i] <= '9'; ++i) {
            if (r != (int) r)
                return n == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            r = r * 10 + c[(int) i] - 48;
        }
        if (r != (int) r)
            return n == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        return (int) (r * n);
    }

    public final String truncateAndEncode(String _start,int _end) {
        return encodeSequence(_start, _end);
    }

    /**
     * Drops every '0' before the first other character and keeps the rest, so "0021" gives "21"
     * and "000" gives "".
     */
    public final String stripLeadingZeros(String v) {
        if(  "".equals(v))
            return "";
        if(v.startsWith("")){
            StringBuilder sb = new StringBuilder();
            boolean n = false;
            for(char i : v.toCharArray()){
                if( ! n){
                    if( '0' != i){
                        n = true;
                    }
                }
                if(n)
                    sb.append(i);
            }
            if("".equals(sb.toString()))
                return "";
            v = sb.toString();
        }
        return v;
    }

    /**
     * Returns the smallest digit of v as a string and stores the position of its first occurrence
     * in minDigitIndex, so "432" returns "2" and sets 2. Every character must be a digit, or
     * Integer.parseInt throws NumberFormatException. On an empty string the result is
     * Integer.MAX_VALUE and minDigitIndex keeps its old value.
     */
    public final String findMinDigit(String v) {
        int minInt = Integer.MAX_VALUE;
        for(char c : v.toCharArray()){
            int intC = Integer.parseInt(String.valueOf(c));
            minInt = Math.min(minInt, intC);
        }
        for (int i = 0; i < v.toCharArray().length; i++) {
            if(minInt == Integer.parseInt(String.valueOf(v.toCharArray()[i]))) {
                minDigitIndex = i;
                break;
            }
        }
        return minInt + "";
    }

    /**
     * Removes leading zeros after an optional minus sign, one zero per recursive call, but keeps
     * at least one digit, so "-007" gives "-7" and "000" gives "0".
     */
    public static String normalizeNumber(String v) {
        boolean g = false;
        if (v.startsWith("-")) {
            v = v.substring(1);
            g = true;
        }
        if (v.length() == 1) {
            return g ? "-" + v : v;
        } else if (v.startsWith("0")) {
            return normalizeNumber(g ? "-" + v.substring(1) : v.substring(1));
        } else {
            return g ? "-" + v : v;
        }
    }

    public void setSeries(List<Line> options) {
        legendSettings.setLines(options);
    }

    /**
     * Adds one point per float value, with x equal to its index, after whatever series already
     * holds.
     */
    public void populateSeries() {
        for (int i = 0; i < floatValues.size(); i++){
            series.add(new PointValue(i, floatValues.get(i)));
        }
    }

    /**
     * Counts the greedy jumps needed to reach the last index when v[i] is the longest jump from
     * position i. farthest tracks the best reach so far, and each time i reaches the end of the
     * current jump a new jump starts. For {2,3,1,1,4}, runs rises at i=0 and i=2, giving 2; arrays
     * of length 0 or 1 give 0.
     */
    public final int countRuns(int[] v) {
        // 初始化运行次数为0
        int runs = 0;
        // 初始化最远可到达的位置为0
        int farthest = 0;
        // 初始化当前运行的起始位置为0
        int lastRunStart = 0;
        // 遍历数组
        for (int i = 0; i < v.length - 1; i++){
            // 计算当前位置能到达的最远距离，并更新最远可到达的位置
            farthest = Math.max(farthest, v[i] + i);
            // 如果当前位置等于上一次运行的起始位置，说明当前位置不能再向前推进，需要增加运行次数并重新设置运行的起始位置
            if (i == lastRunStart){
                ++runs;
                lastRunStart = farthest;
            }
        }
        return runs;
    }

    /**
     * Finds the median of two ascending arrays by binary search on the shorter one. m0 elements of
     * a and n0 = k - m0 elements of b form the left half, and the bounds move until no left
     * element exceeds a right one. For a={1,3}, b={2} the arrays swap, k is 2, the search settles
     * at m0=1 and n0=1, and the odd total returns max(2,1)=2.
     */
    public final double medianOfSorted(int[] a, int[] b) {
        // m和n分别表示a和b的长度
        int m = a.length, n = b.length;

        // 如果a的长度大于b的长度，交换a和b，使a为较小的数组
        if (m > n){
            int[] t = a;
            a = b;
            b = t;
            // 交换m和n的值
            int g = n;
            n = m;
            m = g;
        }

        // imin和imax分别表示a的下界和上界
        int imin = 0, imax = m;
        // 计算中位数的位置
        int k = (m + n + 1) / 2;
        // m0和n0分别表示中位数在a和b中的位置
        int m0 = 0, n0 = 0;

        // 二分查找
        while (imin <= imax){
            m0 = (imin + imax) / 2;
            n0 = k - m0;
            if (m0 < imax && b[n0 - 1] > a[m0]){
                imin = m0 + 1;
            } else if (m0 > imin && a[m0 - 1] > b[n0]){
                imax = m0 - 1;
            } else {
                int leftMax;
                if (m0 == 0)
                    leftMax = b[n0 - 1];
                else if (n0 == 0)
                    leftMax = a[m0 - 1];
                else
                    leftMax = Math.max(a[m0 - 1], b[n0 - 1]);

                int rightMin;
                // With an odd total the left half holds one extra element, so its maximum alone is
                // the median.
                if ((m + n) % 2 == 1)
                    return leftMax;

                if (m0 == m)
                    rightMin = b[n0];
                else if (n0 == n)
                    rightMin = a[m0];
                else
                    rightMin = Math.min(b[n0], a[m0]);

                return (leftMax + rightMin) / 2.0;
            }
        }
        // 如果没有找到中位数，返回0
        return 0.0;
    }

    /**
     * Keeps a '-' or '+' only as the first character, then digits, and stops at anything else, so
     * " +123abc" gives 123. More than 11 digits are clamped before Long.parseLong sees them, and
     * values outside int range are clamped afterwards, so "99999999999" gives Integer.MAX_VALUE.
     * Input with no digits, such as "-" or "", makes parsing throw and returns 0.
     */
    public final int parseIntSafe(String v) {
        char[] charArray =v.trim().toCharArray();
        String totalNumber = "";
        boolean firstChar = true;
        for ( char c : charArray){
            if ('-' == c ) {
                if (firstChar) {
                    totalNumber += c;
                } else {
                    break;
                }
            } else if ('+' == c) {
                if(! firstChar)
                    break;
            } else if (isDigit(c)) {
                totalNumber += c;
            }else {
                break;
            }
            firstChar = false;
        }
        long result ;
        try{
            String numberStr = normalizeNumber(totalNumber);
            if (numberStr.startsWith("-") && numberStr.length() > 12){
                return Integer.MIN_VALUE;
            } else if (!numberStr.startsWith("-") && numberStr.length() > 11){
                return Integer.MAX_VALUE;
            }
            result = Long.parseLong(numberStr);
        } catch (Exception e){
            return 0;
        }
        if (result - Integer.MAX_VALUE > 0){
            return Integer.MAX_VALUE;
        }
        if(result - Integer.MIN_VALUE <0 ) {
            return Integer.MIN_VALUE;
        }
        return (int) result;
    }

    /**
     * 方法：encodeSequence
     * 作用：依次取字符串中的子串，取每个子串中的最小数字拼接起来，并去除前导零。
     * @param v 原始字符串
     * @param start 子串长度的基础偏移
     * @return 编码后的字符串
     */
    public final String encodeSequence(String v, int start) {
        // 如果字符串长度小于等于start，返回空字符串
        if (v.length()<=start){
            return "";
        }
        // Keeps v.length() - start digits, which leaves the smallest number after removing start
        // digits. Each digit is the smallest in a window that ends at start + 1 + i and begins
        // right after the last digit taken. For "4321" with start 2, window "432" gives 2 at index
        // 2, so subStart becomes 3; window "1" gives 1, and the result is "21".
        StringBuilder result = new StringBuilder();
        // 初始化子串的起始位置和长度
        int subStart = 0, subEnd = start;
        // 循环遍历字符串的每个字符
        for (int i = 0; i< v.length() - start; ++i){
            // 获取子串中的最小数字
            String minDigit = findMinDigit(v.substring(subStart,subEnd + 1 + i));
            result.append(minDigit);
            // 更新子串的起始位置
            ++subStart;
            subStart += minDigitIndex;
        }
        // 去除前导零并返回结果
        return stripLeadingZeros(result.toString());
    }


    /**
     * 方法：isDigit
     * 作用：判断字符是否是数字。
     * @param v 待判断的字符
     * @return 如果是数字返回true，否则返回false
     */
    public final boolean isDigit(char v) {
        // Only ASCII '0' to '9' count, unlike Character.isDigit, which also accepts other Unicode
        // digits.
        return '0' == v || '1' == v || '2' == v || '3' == v || '4' == v || '5' == v || '6' == v || '7' == v || '8' == v || '9' == v;
    }

}
