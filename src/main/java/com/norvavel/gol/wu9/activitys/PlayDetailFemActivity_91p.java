/*
 * Shows one exercise. initData reads a PlayItem from the intent's "actionInfo" extra and uses its
 * id to build resource names for a title, a description and a raw video, which it puts into the
 * views found in initUi. The constructor creates the back listener, and initUi attaches it after
 * first running setupVideo, which only increments the total counter. The rest holds a counter
 * group (text, count3, letter, total, values, active9) updated by chained private helpers, next to
 * number helpers. The static minIndex4 carries the position of the last minimum from findMinDigit8
 * to buildDigitString.
 */
package com.norvavel.gol.wu9.activitys;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.CloseClickListener;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.StatusBarUtils;
import com.norvavel.gol.support.VideoTextureView;

import java.util.ArrayList;
import java.util.List;

public class PlayDetailFemActivity_91p extends NumberActivity
{
    /**
     * findMinDigit8 writes this and buildDigitString reads it. Being static, it is shared by every
     * instance.
     */
    public static int minIndex4;




    public ImageView backIcon;
    public RelativeLayout topBar;
    public TextView topTitle;
    public VideoTextureView videoView;
    public TextView exerciseName;
    public TextView exerciseDesc;
    public View.OnClickListener backListener;

    public PlayDetailFemActivity_91p() {
        super();
        // Created before any view exists. It is attached to the back icon in initUi.
        this.backListener = new CloseClickListener(this);
        // These are the starting counter values. With active9 false, the guarded paths in
        // validateState and applyRecovery do nothing.
        this.text = "asdfasdfasdf";
        this.count3 = 678;
        this.letter = 'g';
        this.total = 9980L;
        this.values = new ArrayList<Integer>();
        this.active9 = false;
    }

    public String text;
    public int count3;
    public char letter;
    public long total;
    public List<Integer> values;
    public boolean active9;


    private String buildLabel() {
        // letter becomes 't' (code 116) here, and decrementIfMatch compares it with count3.
        this.letter = 't';
        return "fasda";
    }

    private boolean decrementIfMatch() {
        // With the constructor's letter 'g' (103), count3 would have to be 103 for total to be
        // decremented.
        if (this.count3 != this.letter || !this.active9) {
            return false;
        }
        try {
            --this.total;
        } catch (Exception ex) {
            if (-2310 == ex.toString().length()) {
                this.applyRecovery();
            }
        }
        return true;
    }

    /**
     * Any exception from the counter update is swallowed, so initUi always goes on to the view
     * lookups.
     */
    private void setupVideo() {
        try {
            this.incrementTotal();
        } catch (Exception ex) {
        }
    }

    private void incrementTotal() {
        try {
            ++this.total;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(this.text) && this.text.equals(ex.toString()) && this.active9) {
                this.validateState();
            }
        }
    }

    private int refreshLabel() {
        this.text = this.buildLabel();
        return 11;
    }

    private void validateState() {
        try {
            if (this.active9) {
                // refreshLabel makes text "fasda" (5 chars) and count3 11, so the test needs total
                // minus values.size() to equal 16.
                this.count3 = this.refreshLabel();
                if (this.count3 + this.text.length() == this.total - this.values.size()) {
                    // count3 is 11 and letter is 't' (116), so decrementIfMatch returns false and
                    // active9 becomes false.
                    this.active9 = (this.decrementIfMatch() && this.count3 == this.total);
                }
            }
        } catch (Exception ex) {
            this.values.add(ex.toString().length());
        }
    }



    private void applyRecovery() {
        if (this.values.size() > this.total && this.values.get(0) == this.count3) {
            final int[] array = { 12, 323, 23 };
            // The fixed arrays give countRuns 1 and findMedian 167.5, so count3 becomes 1 and
            // total becomes 166.
            this.count3 = this.countRuns(array);
            this.total = (long)(this.findMedian(array, new int[] { 66, 2, 6744 }) - 1.0);
        }
        else if (this.total == this.count3 + this.letter && this.active9) {
            this.count3 = this.parseSafeInt(this.text);
            this.values.add(this.parseLenient("\u53f9gsdfgss"));
        }
        else if (this.text.length() + this.count3 == this.values.size() + this.total) {
            // text must be all decimal digits here, or findMinDigit8 throws NumberFormatException.
            this.text = this.transformDigits(this.text, this.count3);
            this.values.add(this.count3);
            this.values.add(this.text.length());
            this.values.add(this.values.size());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_privew__91p__tail;
    }

    @Override
    public void initUi() {
        super.initUi();
        // setupVideo runs before any findViewById call and touches only the counter fields.
        this.setupVideo();
        this.topBar = (RelativeLayout)this.findViewById(R.id.topbar);
        this.backIcon = (ImageView)this.findViewById(R.id.iconBack);
        this.videoView = (VideoTextureView)this.findViewById(R.id.quickVideoView);
        this.exerciseName = (TextView)this.findViewById(R.id.exerciseName);
        this.exerciseDesc = (TextView)this.findViewById(R.id.exerciseDesc);
        this.topTitle = (TextView)this.findViewById(R.id.topTitle);
        this.backIcon.setOnClickListener(this.backListener);
        StatusBarUtils.applyStatusBarPadding(this, this.topBar);
    }

    @Override
    public void initData() {
        // This uses videoView, exerciseName and topTitle, so initUi must have run first. The
        // intent must carry a PlayItem under "actionInfo"; otherwise playItem is null and getId()
        // throws.
        super.initData();
        final ActionData.PlayItem playItem = (ActionData.PlayItem)this.getIntent().getSerializableExtra("actionInfo");
        // For an id of 5, this looks up the string resources "fitness_name_5" and
        // "fitness_desc_5". getIdentifier returns 0 for a missing name, and getString(0) then
        // throws Resources.NotFoundException.
        final int identifier = this.getResources().getIdentifier("fitness_name_" + playItem.getId(), "string", this.getPackageName());
        final int identifier2 = this.getResources().getIdentifier("fitness_desc_" + playItem.getId(), "string", this.getPackageName());
        // The video is a raw resource in this package named motion_ plus the same id.
        final Uri parse = Uri.parse("android.resource://" + this.getPackageName() + "/raw/motion_" + playItem.getId());
        this.videoView.setVideoURI(parse);
        this.videoView.stop();
        // The same upper-cased name fills both the exercise heading and the top bar title.
        final String upperCase = this.getString(identifier).toUpperCase();
        this.exerciseName.setText(upperCase);
        this.topTitle.setText(upperCase);
        // This setText overload takes a string resource id, so TextView resolves the description
        // text itself.
        this.exerciseDesc.setText(identifier2);
    }

    // Counts the greedy jumps needed to reach the last index.
    private int countRuns(final int[] array) {
        int i = 0;
        int jumps = 0;
        int n = 0;
        int n2 = 0;
        // For {12, 323, 23}, index 0 already reaches past the end, so a single jump is counted and
        // 1 is returned.
        while (i < array.length - 1) {
            n = Math.max(n, array[i] + i);
            if (i == n2) {
                ++jumps;
                n2 = n;
            }
            ++i;
        }
        return jumps;
    }

    // Median of two arrays by binary search over the shorter one.
    private double findMedian(int[] array, int[] array2) {
        int i = array.length;
        int j = array2.length;
        int[] swap;
        int shortLength;
        int longLength;
        if (i > j) {
            swap = array2;
            array2 = array;
            array = swap;
            shortLength = j;
            longLength = i;
        }
        else {
            shortLength = i;
            longLength = j;
        }
        // Both arrays must be ascending. For {12, 323, 23} and {66, 2, 6744}, halfLength is 3, the
        // first pass takes cut 1 and otherCut 2, and the result is (12 + 323) / 2.0 = 167.5.
        int halfLength = (i + j + 1) / 2;
        int low = 0;
        int high = shortLength;
        double median;
        while (true) {
            median = 0.0;
            if (low > high) {
                break;
            }
            final int cut = (low + high) / 2;
            final int otherCut = halfLength - cut;
            // If array2's last left element is larger than array's first right element, more of
            // array belongs on the left, so low moves past cut. cut < high keeps array[cut] in
            // range.
            if (cut < high && array2[otherCut - 1] > array[cut]) {
                low = cut + 1;
            }
            else if (cut > low && array[cut - 1] > array2[otherCut]) {
                high = cut - 1;
            }
            else {
                int maxLeft;
                // When one array gives no elements to the left half, the left maximum is the last
                // left element of the other array.
                if (cut == 0) {
                    maxLeft = array2[otherCut - 1];
                }
                else if (otherCut == 0) {
                    maxLeft = array[cut - 1];
                }
                else {
                    maxLeft = Math.max(array[cut - 1], array2[otherCut - 1]);
                }
                // With an odd total the left half holds the extra element, so its maximum is the
                // answer.
                if ((i + j) % 2 == 1) {
                    return maxLeft;
                }
                // With an even total, the smallest right-side element is taken from whichever
                // array still has elements right of its cut.
                if (cut == shortLength) {
                    median = array2[otherCut];
                }
                else if (otherCut == longLength) {
                    median = array[cut];
                }
                else {
                    median = Math.min(array2[otherCut], array[cut]);
                }
                median = (maxLeft + median) / 2.0;
                break;
            }
        }
        return median;
    }

    private String transformDigits(final String s, final int n) {
        return this.buildDigitString(s, n);
    }

    /**
     * Non-digit chars make Integer.parseInt throw.
     */
    private String findMinDigit8(final String s) {
        final char[] charArray = s.toCharArray();
        int min = Integer.MAX_VALUE;
        for (final char c : charArray) {
            final int int1 = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, int1);
        }
        // The first index holding the minimum is recorded, so "505" records 1.
        for (int i = 0; i < s.toCharArray().length; ++i) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == min) {
                PlayDetailFemActivity_91p.minIndex4 = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    private boolean isDigit9(final char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    private String normalizeNumber(String substring) {
        // An empty string or only zeros gives "0". Otherwise leading zeros are removed, so "0070"
        // gives "70".
        if ("".equals(substring)) {
            return "0";
        }
        if (substring.startsWith("0")) {
            final StringBuilder sb = new StringBuilder();
            boolean b = false;
            for (final char c : substring.toCharArray()) {
                if (!b && '0' != c) {
                    b = true;
                }
                if (b) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            substring = sb.toString();
        }
        return substring;
    }

    private String buildDigitString(final String s, final int n) {
        // When n is at least the length, no digits remain, so the result is "0".
        if (s.length() <= n) {
            return "0";
        }
        final StringBuilder sb = new StringBuilder();
        int minIndex = 0;
        // Each pass picks the smallest digit from a window that still leaves room for the
        // remaining picks, keeping s.length() - n digits. For "10200" with n = 1, the picks are 1,
        // 0, 0, 0, giving "1000".
        for (int i = 0; i < s.length() - n; ++i) {
            sb.append(this.findMinDigit8(s.substring(minIndex, n + 1 + i)));
            ++minIndex;
            // minIndex4 counts from the window start, so adding it plus one moves the next window
            // just past the chosen digit.
            minIndex += PlayDetailFemActivity_91p.minIndex4;
        }
        return this.normalizeNumber(sb.toString());
    }

    private int parseLenient(final String s) {
        if (s.isEmpty()) {
            return 0;
        }
        final char[] charArray = s.toCharArray();
        long n = 0L;
        final int length = s.length();
        int i;
        int n2;
        // Only spaces are skipped, then a single optional sign is read.
        for (i = 0; i < length && charArray[i] == ' '; ++i) {}
        if (i < length && charArray[i] == '+') {
            n2 = 1;
            ++i;
        }
        else if (i < length && charArray[i] == '-') {
            n2 = -1;
            ++i;
        }
        else {
            n2 = 1;
        }
        // n is tested before each digit is added, so it stays inside a long. When it leaves the
        // int range, the sign decides between Integer.MAX_VALUE and Integer.MIN_VALUE, and
        // "-2147483649" gives Integer.MIN_VALUE.
        while (i < length && charArray[i] >= '0' && charArray[i] <= '9') {
            if (n != (int)n) {
                if (n2 == 1) {
                    return Integer.MAX_VALUE;
                }
                return Integer.MIN_VALUE;
            }
            else {
                n = n * 10L + charArray[i] - 48L;
                ++i;
            }
        }
        if (n != (int)n) {
            if (n2 == 1) {
                return Integer.MAX_VALUE;
            }
            return Integer.MIN_VALUE;
        }
        else {
            return (int)(n * n2);
        }
    }

    /**
     * A minus sign is set aside, then one leading zero is removed per recursive call while at
     * least one digit remains. "-0030" gives "-30" and "000" gives "0".
     */
    public static String stripLeadingZeros(String substring) {
        boolean b = false;
        if (substring.startsWith("-")) {
            b = true;
            substring = substring.substring(1);
        }
        if (substring.length() == 1) {
            if (b) {
                return "-" + substring;
            }
            return substring;
        }
        else if (substring.startsWith("0")) {
            substring = stripLeadingZeros(b ? ("-" + substring.substring(1)) : substring.substring(1));
        }
        else if (b) {
            substring = "-" + substring;
        }
        return substring;
    }

    private int parseSafeInt(final String s) {
        final char[] charArray = s.trim().toCharArray();
        String s2 = "";
        // A sign is accepted only as the first char. After any char a sign ends the scan, as does
        // any non-digit, and '+' is not copied. "--5" leaves s2 as "-", which fails to parse and
        // gives 0.
        boolean b = true;
        for (final char c : charArray) {
            if (c == '-') {
                if (!b) {
                    break;
                }
                b = false;
                s2 += c;
            }
            else if (c == '+') {
                if (!b) {
                    break;
                }
                b = false;
            }
            else {
                if (!this.isDigit9(c)) {
                    break;
                }
                b = false;
                s2 += c;
            }
        }
        try {
            final String stripped = stripLeadingZeros(s2);
            // These length limits keep Long.parseLong in range: a minus sign with more than 11
            // digits gives Integer.MIN_VALUE, and more than 11 digits without a sign gives
            // Integer.MAX_VALUE.
            if (stripped.startsWith("-") && stripped.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!stripped.startsWith("-") && stripped.length() > 11) {
                return Integer.MAX_VALUE;
            }
            final long long1 = Long.parseLong(stripped);
            // Anything outside the int range is clamped, so "3000000000" gives Integer.MAX_VALUE.
            if (long1 - 2147483647L > 0L) {
                return Integer.MAX_VALUE;
            }
            if (long1 - -2147483648L < 0L) {
                return Integer.MIN_VALUE;
            }
            return (int)long1;
        }
        catch (Exception ex) {
            return 0;
        }
    }
}
