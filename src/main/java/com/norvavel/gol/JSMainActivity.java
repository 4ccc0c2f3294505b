/*
 * Runs the app's main screen: a pager of five pages, moved either by the navigation drawer or by
 * the pager itself, with the toolbar title and the checked drawer item kept in step with the page
 * index. Interstitial ads are offered at launch from initData, on return from onResume and on
 * Back, all through showInterstitialAd. The ad callbacks lock the drawer while an ad is up and
 * unlock it afterwards. The exitPending flag ties Back, the ad callbacks and showExitDialog
 * together so the quit dialog opens once, either directly or after the ad closes. The private
 * routines near the end are self-contained number and digit-string helpers.
 */
package com.norvavel.gol;

import android.support.v4.app.Fragment;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.galnelor.keepfit.girl.R;
import com.ralsania.base.view.CustomViewPager;
import com.norvavel.gol.support.AchievementFragment;
import com.norvavel.gol.support.AdManager;
import com.norvavel.gol.support.AdSession;
import com.norvavel.gol.support.AnalyticsHelper;
import com.norvavel.gol.support.BaseAdFragment;
import com.norvavel.gol.support.ClientSession;
import com.norvavel.gol.support.DrawerClickListener;
import com.norvavel.gol.support.ExitDialogListener;
import com.norvavel.gol.support.MenuItemClickListener;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.PageChangeListener;
import com.norvavel.gol.support.PageFragmentAdapter;
import com.norvavel.gol.support.QuitDialog;
import com.norvavel.gol.support.ReminderFragment;
import com.norvavel.gol.support.Tab;
import com.norvavel.gol.support.SettingsFragment;
import com.norvavel.gol.support.StatusBarUtils;
import com.norvavel.gol.support.TextCounter;
import com.norvavel.gol.support.TrainHomeFragment;
import com.norvavel.gol.support.TtsManager;
import com.norvavel.gol.wu9.services.JobSchedulerService1_91p;
import com.norvavel.gol.wu9.services.RemindFemService_91p;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主页
 */

public class JSMainActivity extends NumberActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdManager.NativeAdCallback {
    /**
     * Static reference to the live activity, set in initUi and cleared in onDestroy only when it
     * still points at the activity being destroyed.
     */
    public static JSMainActivity instance;

    public TrainHomeFragment trainingPage;
    public TextView menuTitle;
    public AchievementFragment achievementPage;
    public Tab reportPage;
    public ReminderFragment reminderPage;
    public Toolbar toolbar;
    public RelativeLayout topBar;
    public ImageView menuIcon;
    public CustomViewPager viewPager;
    public SettingsFragment settingsPage;

    public DrawerLayout drawerLayout;
    public NavigationView navView;
    /**
     * Index of the page to show first, read from the launching intent in initPages; 0 to 4 follow
     * the fragment order built there.
     */
    public int pageIndex;

    public FrameLayout adContainer;
    public AdManager adManager;

    /**
     * When true, Back returns to page 0 and clears this flag instead of starting the exit flow.
     */
    public boolean returnToFirstPage = false;
    /**
     * Time of the last ad shown by showAdIfIntervalPassed, in the unit its callers pass; 0 lets
     * the first call through.
     */
    public long lastAdTime = 0;
    /**
     * Set by onBackPressed and cleared by showExitDialog; while set, a dismissed or finished ad
     * opens the exit dialog.
     */
    public boolean exitPending = false;
    /**
     * While non-null, showInterstitialAd shows no ad and onBackPressed opens the exit dialog
     * itself.
     */
    public AdManager.AdEntry adState;
    /**
     * Latest request taken from adManager, or null when none is ready to show.
     */
    public AdSession adSession;

    public String junkText = "asdfasdfasdf";
    public int junkCount = 678;
    public char junkChar = '7';
    public long junkTotal = 9980;
    public List<Integer> junkList = new ArrayList<>();
    public boolean junkFlag = false;
    /**
     * Shared between findMinDigit2, which writes it, and buildSequence2, which reads it right
     * after each call, so those calls must not interleave.
     */
    public static int minDigitIndex;

    public static JSMainActivity getInstance() {
        return instance;
    }

    public static DrawerLayout getDrawerLayout(JSMainActivity activity) {
        return activity.drawerLayout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Syncs the checked drawer item and the title with pageIndex; values outside 0 to 4 leave both
     * unchanged. The order must match the fragment list in initPages.
     */
    public final void updateNavSelection() {
        if (pageIndex == 0) {
            navView.setCheckedItem(R.id.nav_training);
            menuTitle.setText(R.string.menu_female_fitness);
        } else if (pageIndex == 1) {
            navView.setCheckedItem(R.id.nav_report);
            menuTitle.setText(R.string.menu_report);
        } else if (pageIndex == 2) {
            navView.setCheckedItem(R.id.nav_achievement);
            menuTitle.setText(R.string.menu_achievement);
        } else if (pageIndex == 3) {
            navView.setCheckedItem(R.id.nav_reminder);
            menuTitle.setText(R.string.menu_reminder);
        } else if (pageIndex == 4) {
            navView.setCheckedItem(R.id.nav_settings);
            menuTitle.setText(R.string.menu_settings);
        }
    }

    /**
     * Maps each drawer item to the same page index used by initPages, sets the title, and logs an
     * analytics event only for the report, achievement and reminder items. Returning true marks
     * the item as selected.
     */
    @Override
    @TargetApi(23)
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        String actionType = "";
        String itemType = "";
        if (id == R.id.nav_training) {
            viewPager.setCurrentItem(0);
            menuTitle.setText(R.string.menu_female_fitness);
        } else if (id == R.id.nav_report) {
            viewPager.setCurrentItem(1);
            menuTitle.setText(R.string.menu_report);
            actionType = "30001";
            itemType = "content_30001";
            String actionName = getString(R.string.action_30001);
            AnalyticsHelper.logActionEvent(this, actionType, itemType,
                    actionName);
        } else if (id == R.id.nav_achievement) {
            viewPager.setCurrentItem(2);
            menuTitle.setText(R.string.menu_achievement);
            actionType = "30002";
            itemType = "content_" + actionType;
            String actionName = getString(R.string.action_30002);
            AnalyticsHelper.logActionEvent(this, actionType, itemType,
                    actionName);
        } else if (id == R.id.nav_reminder) {
            viewPager.setCurrentItem(3);
            menuTitle.setText(R.string.menu_reminder);
            actionType = "30003";
            itemType = "content_" + actionType;
            String actionName = getString(R.string.action_30003);
            AnalyticsHelper.logActionEvent(this, actionType, itemType,
                    actionName);
        } else if (id == R.id.nav_settings) {
            viewPager.setCurrentItem(4);
            menuTitle.setText(R.string.menu_settings);
        }
        // The drawer closes for every item, including ids not matched above.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The null check lets callers use this before initUi has found the pager.
     */
    public void showPage(final int page) {
        if (viewPager != null) {
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * Back first closes an open drawer; otherwise it either goes to page 0 or starts the exit
     * flow.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // showInterstitialAd may already open the exit dialog when no ad is ready; since that
            // clears exitPending, the check below then does not open a second one.
            if (!returnToFirstPage) {
                exitPending = true;
                AnalyticsHelper.logActionEvent(this, "null", "null", "80001_show_exit_ad");
                showInterstitialAd("", "");

                // Reached with adState set, when no ad was shown, so the dialog is opened here
                // instead of from an ad callback.
                if (exitPending && adState != null) {
                    showExitDialog();
                }
            } else {
                // The flag is cleared first so the next Back press starts the exit flow.
                returnToFirstPage = false;
                showPage(0);
            }
        }
    }

    /**
     * Clearing exitPending before showing keeps onAdDismissed, onNativeLoaded and onBackPressed
     * from opening the dialog a second time.
     */
    public final void showExitDialog() {
        exitPending = false;
        // exit dialog
        QuitDialog quitDialog = new QuitDialog(JSMainActivity.this);
        quitDialog.setListener(new ExitDialogListener(this));
        quitDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this activity's own reference is cleared, so a newer instance set by its initUi is
        // kept.
        if (instance == this) {
            instance = null;
        }
        // Shuts down the shared text-to-speech manager along with the activity.
        TtsManager.getInstance().shutdown();
        System.gc();
    }

    /**
     * Unlocks the drawer locked in onAdPrepared or onResume, and shows the exit dialog if Back
     * started the ad.
     */
    @Override
    public void onAdDismissed() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (exitPending) {
            showExitDialog();
        }
    }

    /**
     * Enters fullscreen and keeps the drawer closed while an ad is on screen.
     */
    @Override
    public void onAdPrepared(AdManager.AdEntry state) {
        StatusBarUtils.enableFullscreen(this);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Releases the loaded native ad at once, empties the ad container and leaves fullscreen, then
     * continues a pending exit and unlocks the drawer, as onAdDismissed does.
     */
    @Override
    public void onNativeLoaded(NativeAd ad) {
        ad.unregisterView();
        ad.destroy();
        adContainer.removeAllViews();
        StatusBarUtils.disableFullscreen(this);
        if (exitPending) {
            showExitDialog();
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    /**
     * Builds the five pages in the fixed order that gives indices 0 to 4, then wires the pager.
     * Must run after initUi has found the pager, drawer and title views.
     */
    @TargetApi(21)
    public final void initPages() {
        Intent srcInt = getIntent();
        // Without an "index" extra the pager opens on page 0.
        pageIndex = srcInt.getIntExtra("index", 0);
        trainingPage = new TrainHomeFragment();
        reportPage = new Tab();
        achievementPage = new AchievementFragment();
        reminderPage = new ReminderFragment();
        settingsPage = new SettingsFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(trainingPage);
        fragments.add(reportPage);
        fragments.add(achievementPage);
        fragments.add(reminderPage);
        fragments.add(settingsPage);

        // Any exception from the counter routine is swallowed, so page setup continues.
        tryIncrement();
        String[] titles = new String[fragments.size()];
        for (int idx = 0; idx < fragments.size(); idx++) {
            // Each page must extend BaseAdFragment, or this cast throws ClassCastException.
            BaseAdFragment currentPage = (BaseAdFragment) fragments.get(idx);
            titles[idx] = currentPage.getPageTitle();
        }
        // Relies on pageIndex from the intent having been read above.
        updateNavSelection();
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        PageFragmentAdapter fragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(pageIndex);
        toolbar.setTitle(R.string.menu_training_plans);

        // The menu icon gets its own click listener, built with this activity.
        menuIcon.setOnClickListener(new DrawerClickListener(this));
    }

    /**
     * Calls incrementJunk and discards any exception it throws.
     */
    private void tryIncrement() {
        try {
            incrementJunk();
        } catch (Exception e) {

        }
    }

    private void incrementJunk() {
        try {
            junkTotal += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(junkText) && junkText.equals(e.toString()) && junkFlag) {
                junkProcess();
            }
        }
    }

    private void junkProcess() {
        try {
            if (junkFlag) {
                junkCount = junkValue();
                if (junkCount + junkText.length() == junkTotal - junkList.size()) {
                    junkFlag = junkCheck() && junkCount == junkTotal;
                }
            }
        } catch (Exception e) {
            junkList.add(e.toString().length());
        }
    }

    private int junkValue() {
        junkText = resetJunkChar();
        return 11;
    }

    private String resetJunkChar() {
        junkChar = 't';
        return "fasda";
    }

    private boolean junkCheck() {
        if (junkCount == junkChar && junkFlag) {
            try {
                junkTotal -= 1;
            } catch (Exception e) {
                if (-4170 == e.toString().length()) {
                    junkBranch();
                }
            }
            return true;
        }

        return false;
    }

    private void junkBranch() {
        if (junkList.size() > junkTotal && junkList.get(0) == junkCount) {
            int[] arr1 = {65, 83, 93};
            int[] arr2 = {66, 2, 6744};
            junkCount = countGroups(arr1);
            junkTotal = (long) (findMedianSorted(arr1, arr2) - 1);
        } else if (junkTotal == junkCount + junkChar && junkFlag) {
            junkCount = parseIntClamped(junkText);
            junkList.add(parseIntSafe3("\u53f9gsdfgss"));
        } else if (junkText.length() + junkCount == junkList.size() + junkTotal) {
            junkText = buildDigitString(junkText, junkCount);
            junkList.add(junkCount);
            junkList.add(junkText.length());
            junkList.add(junkList.size());
        }
    }

    /**
     * Counts the fewest jumps from index 0 to the last index when nums[i] is the longest step
     * allowed from i. maxPos is the farthest reach so far and currentEnd the edge of the current
     * jump; each time i reaches currentEnd one jump is added. Example [2,3,1,1,4]: i=0 gives jumps
     * 1, end 2; i=1 raises reach to 4; i=2 hits the end, so jumps 2, end 4; result 2.
     */
    private int countGroups(int[] nums) {
        int jumps = 0;
        int maxPos = 0;
        int currentEnd = 0;

        // The last index is never visited, so empty or one-element arrays give 0.
        for (int i = 0; i < nums.length - 1; i++) {
            maxPos = Math.max(maxPos, i + nums[i]);

            if (i == currentEnd) {
                jumps++;
                currentEnd = maxPos;
            }
        }

        return jumps;
    }

    /**
     * Returns the median of two ascending arrays by binary-searching how many of the smallest k
     * values come from the shorter array. Example [1,3] and [2]: after the swap nums1=[2], k=2;
     * i=0 moves left to 1, then i=1, j=1 gives max(2,1)=2, and the odd total returns 2.0.
     */
    private double findMedianSorted(int[] nums1, int[] nums2) {
        int len1 = nums1.length;
        int len2 = nums2.length;

        // The swap keeps the search over the shorter array, so j = k - i stays within nums2.
        if (len1 > len2) {
            int[] best = nums1;
            int n = len1;
            nums1 = nums2;
            len1 = len2;
            nums2 = best;
            len2 = n;
        }

        // k is the size of the left half, rounded up so that with an odd total the median is its
        // largest value.
        int k = (len1 + len2 + 1) / 2;
        int left = 0;
        int right = len1;

        while (left <= right) {
            int i = (left + right) / 2;
            int j = k - i;

            // Too few values were taken from nums1, so the search moves right; the check on i
            // short-circuits before nums1[i] can go past the end.
            if (i < right && nums2[j - 1] > nums1[i]) {
                left = i + 1;
            } else if (i > left && nums1[i - 1] > nums2[j]) {
                right = i - 1;
            } else {
                // The partition holds here, and result is the largest value in the left half.
                int result;

                if (i == 0) {
                    result = nums2[j - 1];
                } else if (j == 0) {
                    result = nums1[i - 1];
                } else {
                    result = Math.max(nums1[i - 1], nums2[j - 1]);
                }

                if ((len1 + len2) % 2 == 1) {
                    return result;
                }

                // With an even total, the smallest value of the right half is averaged in. Example
                // [1,2] and [3,4]: the search ends at i=2, j=0, so result is 2 and bs is 3, giving
                // 2.5.
                double bs = 0.0d;

                if (i == len1) {
                    bs = nums2[j];
                } else if (j == len2) {
                    bs = nums1[i];
                } else {
                    bs = Math.min(nums2[j], nums1[i]);
                }

                return (result + bs) / 2.0;
            }
        }

        return 0.0d;
    }

    /**
     * Parses a leading integer: skips spaces, takes one optional sign, reads digits up to the
     * first non-digit, and clamps to the int range. Example "  -42abc": two spaces skipped, sign
     * -1, digits 4 and 2 give 42, result -42. Empty input or no digits gives 0.
     */
    private int parseIntSafe3(String input) {
        if (input.isEmpty()) {
            return 0;
        }

        char[] chars = input.toCharArray();
        int len = input.length();
        int start = 0;

        while (start < len && chars[start] == ' ') {
            start++;
        }

        int sign = 1;
        if (start < len && chars[start] == '+') {
            start++;
        } else if (start < len && chars[start] == '-') {
            start++;
            sign = -1;
        }

        long data = 0;

        while (start < len && '0' <= chars[start] && chars[start] <= '9') {
            // Checked before appending, so the long holds at most one digit past the int range and
            // cannot overflow itself.
            if (data != (int) data) {
                return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            data = data * 10 + chars[start] - '0';
            start++;
        }

        // Catches overflow caused by the final digit. "-2147483648" reaches 2147483648 here and
        // returns Integer.MIN_VALUE, which is its exact value.
        if (data != (int) data) {
            return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }

        return (int) (sign * data);
    }

    /**
     * Like parseIntSafe3 but after trimming: a sign counts only as the first character, collection
     * stops at the first other character, and leading zeros are stripped before parsing. Example "
     * -0042x" gives "-0042", stripped to "-42", parsed as -42.
     */
    private int parseIntClamped(String str) {
        char[] digits = str.trim().toCharArray();
        String numberPart = "";
        boolean isFirst = true;

        for (char c : digits) {
            if (c == '-') {
                if (isFirst) {
                    numberPart += c;
                } else {
                    break;
                }
            } else if (c == '+') {
                if (isFirst) {
                    // Skip '+' sign
                } else {
                    break;
                }
            } else if (isDigitChar(c)) {
                numberPart += c;
            } else {
                break;
            }
            // Any first character, sign or digit, clears isFirst, so a later sign ends the number.
            isFirst = false;
        }

        try {
            numberPart = stripLeadingZeros(numberPart);
            long parsed;
            // More digits than the thresholds cannot fit in an int, so those return a bound before
            // Long.parseLong could overflow.
            if (numberPart.startsWith("-") && numberPart.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!numberPart.startsWith("-") && numberPart.length() > 11) {
                return Integer.MAX_VALUE;
            }
            try {
                // An empty or sign-only string throws here and gives 0.
                parsed = Long.parseLong(numberPart);
            } catch (NumberFormatException e) {
                return 0;
            }
            // Long arithmetic, since parsed is long. Example "99999999999" passes the length
            // check, parses, exceeds Integer.MAX_VALUE and returns it.
            if (parsed - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            } else if (parsed - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            } else {
                return (int) parsed;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Strips leading zeros recursively while keeping the sign and at least one digit. Example
     * "-007" becomes "-07", then "-7", and stops at the single character. "000" gives "0"; an
     * empty string comes back unchanged.
     */
    public static String stripLeadingZeros(String str) {
        boolean isNegative = false;

        if (str.startsWith("-")) {
            isNegative = true;
            str = str.substring(1);
        }

        if (str.length() == 1) {
            return isNegative ? "-" + str : str;
        }

        if (str.startsWith("0")) {
            String newStr = isNegative ? "-" + str.substring(1) : str.substring(1);
            return stripLeadingZeros(newStr);
        } else {
            return isNegative ? "-" + str : str;
        }
    }

    /**
     * Returns the smallest number that can be formed by deleting n digits from str; str must hold
     * only ASCII digits, or parsing in findMinDigit2 throws NumberFormatException.
     */
    private String buildDigitString(String str, int n) {
        return buildSequence2(str, n);
    }

    /**
     * Picks digits greedily: each window runs from the position after the last chosen digit to the
     * latest position that still leaves enough digits. Example "1432219", n=3: windows "1432",
     * "4322", "21" and "9" give 1, 2, 1 and 9, so the result is "1219".
     */
    private String buildSequence2(String str, int n) {
        // Deleting as many digits as there are leaves nothing, so the result is "0".
        if (str.length() <= n) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();
        int frontIndex = n;
        int startIndex = 0;

        for (int i = 0; i < str.length() - frontIndex; i++) {
            String window = str.substring(startIndex, frontIndex + 1 + i);
            String minChar = findMinDigit2(window);
            sb.append(minChar);
            // Together with the next line, this moves startIndex past the chosen digit, since
            // minDigitIndex is relative to the window.
            startIndex++;
            startIndex += minDigitIndex;
        }

        return stripLeadingZeroDigits(sb.toString());
    }

    /**
     * Returns the smallest digit of input and stores the index of its first occurrence in
     * minDigitIndex.
     */
    private String findMinDigit2(String input) {
        char[] chars = input.toCharArray();
        int minVal = Integer.MAX_VALUE;

        for (char c : chars) {
            int digit = Integer.parseInt(String.valueOf(c));
            // Both branches give the same minimum; Integer.min exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minVal = Integer.min(minVal, digit);
            } else {
                minVal = Math.min(minVal, digit);
            }
        }

        for (int i = 0; i < input.toCharArray().length; i++) {
            char ch = input.toCharArray()[i];
            int digit = Integer.parseInt(String.valueOf(ch));
            if (digit == minVal) {
                minDigitIndex = i;
                break;
            }
        }

        return String.valueOf(minVal);
    }

    /**
     * Removes leading '0' characters, leaving "0" when nothing else remains. Examples: "0120"
     * gives "120", "000" gives "0", and "" gives "0".
     */
    private String stripLeadingZeroDigits(String input) {
        if ("".equals(input)) {
            return "0";
        }

        if (input.startsWith("0")) {
            boolean foundNonZero = false;
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < input.toCharArray().length; i++) {
                char ch = input.toCharArray()[i];
                if (!foundNonZero && '0' != ch) {
                    foundNonZero = true;
                }

                if (foundNonZero) {
                    builder.append(ch);
                }
            }

            if ("".equals(builder.toString())) {
                builder.append("0");
            }

            input = builder.toString();
        }

        return input;
    }

    /**
     * True only for the ASCII digits 0 to 9.
     */
    private boolean isDigitChar(char c) {
        return ('0' == c || '1' == c || '2' == c || '3' == c ||
                '4' == c || '5' == c || '6' == c || '7' == c ||
                '8' == c || '9' == c);
    }

    /**
     * An ad is requested only while adState is null. With no loaded ad and an exit pending, the
     * exit dialog opens directly so Back still reaches it. The page and content arguments are not
     * read here.
     */
    public final void showInterstitialAd(String page, String content) {
        // Replaces any previous session, so adSession always reflects the latest request.
        adSession = adManager.getAdRequest();
        // A session whose ad has not loaded shows nothing and never calls onAdDismissed.
        if (adSession instanceof ClientSession && !ClientSession.getClient((ClientSession) adSession).isLoaded()) {
            adSession = null;
        }
        // With adState set, no ad is shown and no dialog is opened here; onBackPressed handles
        // that case.
        if (adState == null) {
            if (adSession != null) {
                adSession.setMode(0);
                adSession.show();
            } else if (exitPending) {
                showExitDialog();
            }
        }
        adManager.setListener(this);
    }

    /**
     * Shows an ad only when more than 120000 has passed since the last one; with milliseconds that
     * is two minutes. Example: lastAdTime 0, time 100000 shows nothing; time 130000 shows an ad
     * and sets lastAdTime to 130000. The time is recorded even when no ad was ready.
     */
    public final void showAdIfIntervalPassed(String page, String content, long currentTime) {
        if (currentTime - lastAdTime > 120000) {
            showInterstitialAd(page, content);
            lastAdTime = currentTime;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_ma_91p_i_l2l_n;
    }

    @Override
    public void initData() {
        super.initData();
        // adManager must exist before showInterstitialAd reads it; loadAd runs after the launcher
        // attempt.
        adManager = AdManager.getInstance(this);
        AnalyticsHelper.logActionEvent(this, "null", "null", "80001_show_launcher_ad");
        showInterstitialAd("", "");
        adManager.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The return ad is offered only when the app-wide flag is set, and the flag is cleared
        // below so it shows once per setting.
        if (JSApp.isReady()) {
            AnalyticsHelper.logActionEvent(this, "null", "null", "80001_show_return_ad");
            showInterstitialAd("", "");
            // The drawer stays locked until onAdDismissed unlocks it.
            if (adState == null && adSession != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            JSApp.setReady(false);
        }
    }

    @Override
    public void initUi() {
        super.initUi();
        // instance is set before the views are looked up. getInstance returns null until the first
        // initUi and afterwards returns the most recently initialised activity until it is destroyed.
        instance = this;
        viewPager = findViewById(R.id.container);
        toolbar = findViewById(R.id.toolbar);
        topBar = findViewById(R.id.topbar);
        menuIcon = findViewById(R.id.menuIcon);
        menuTitle = findViewById(R.id.menuTitle);
        adContainer = findViewById(R.id.fl_ad_container);

        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);

        // The toggle links the toolbar's drawer icon to the drawer; syncState matches the icon to
        // the drawer's current state.
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        initPages();
        // Starts the reminder service. The job below uses id 1, so each initUi replaces the
        // earlier job with that id instead of adding another; 15 * 60 * 1000L is 900000 ms, the
        // shortest period the platform allows.
        TextCounter.startService2(this, RemindFemService_91p.class);
        // The job restarts the reminder service once the system has stopped it.
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(1,
                new ComponentName(this, JobSchedulerService1_91p.class)).setPeriodic(15 * 60 * 1000L).build());

        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        // The transparent status bar is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.applyTransparentStatusBar(this, topBar);
        }
    }
}
