/*
 * Runs a workout session screen. initData reads the exercise list and session values from the
 * launching intent and shows the first exercise in a fragment; showAction then swaps in the
 * fragment for a given index or, past the last index, opens the finish screen with the elapsed
 * time. pauseExercise and resumeExercise keep the paused flag, the timer and the audio volume in
 * step, and onBackPressed and onPause both route through pauseExercise. A wake lock created in
 * initUi is acquired in onResume and released in onPause. The remaining private helpers are
 * digit-parsing and array routines driven by the public counter fields.
 */
package com.norvavel.gol.wu9.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSApp;
import com.norvavel.gol.support.ActionCollection;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.AdManager;
import com.norvavel.gol.support.AdSession;
import com.norvavel.gol.support.AnalyticsHelper;
import com.norvavel.gol.support.AudioHelper;
import com.norvavel.gol.support.ExerciseFragment;
import com.norvavel.gol.support.ExitCancelListener;
import com.norvavel.gol.support.ExitConfirmListener;
import com.norvavel.gol.support.ExitExerciseDialog;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.SimpleStringWorker;
import com.norvavel.gol.support.TextCounter;
import com.norvavel.gol.widget.TimerText;

import java.util.ArrayList;
import java.util.List;

public class PlayingFemActivity_91p extends NumberActivity implements AdManager.NativeAdCallback {
    public static final String TAG = PlayingFemActivity_91p.class.getName();
    /**
     * Passed through unchanged to the finish screen under the same "sevenFourInfo" extra it was
     * read from.
     */
    public ActionData sevenFourInfo;
    public TimerText timer;
    public String typeName;
    /**
     * Written only by pauseExercise and resumeExercise, which also push the value to the timer.
     */
    public boolean paused;
    public boolean is7x4;
    public int day;
    public int week;
    public FrameLayout adContainer;

    public AdSession interstitialAd;
    public AdManager adManager;
    /**
     * Checked by onBackPressed and loadInterstitial but never assigned in this class, so here it
     * stays null unless set from outside.
     */
    public AdManager.AdEntry loadedAd;
    public ExerciseFragment currentFragment;

    public ArrayList<ActionData.PlayItem> actions;
    public ExitExerciseDialog exitDialog;
    /**
     * Stays null if the power service was unavailable in initUi, which is why onPause and onResume
     * test it first.
     */
    public PowerManager.WakeLock wakeLock;


    /**
     * Delegates to slidingMinDigits, so the input must be all digits.
     */
    private String reduceDigits(String input, int c) {
        return slidingMinDigits(input, c);
    }

    /**
     * Drops one leading zero per recursive call but always keeps at least one digit, e.g. "-007"
     * becomes "-07" and then "-7", and "000" becomes "0"; an empty string comes back empty.
     */
    public static String stripLeadingZeros(String input) {
        boolean isNegative = input.startsWith("-");
        if (isNegative) input = input.substring(1);
        if (input.length() == 1) {
            return isNegative ? "-" + input : input;
        }
        if (input.startsWith("0")) {
            return stripLeadingZeros(isNegative ? "-" + input.substring(1) : input.substring(1));
        } else {
            return isNegative ? "-" + input : input;
        }
    }

    /**
     * Skips leading spaces, takes one optional sign, then reads digits until the first non-digit,
     * e.g. "  -42abc" gives -42; empty input gives 0.
     */
    private int parseIntLenient(String source) {
        if (source.isEmpty()) return 0;
        char[] chars = source.toCharArray();
        int pos = 0, len = source.length();
        long num = 0;
        int sign = 1;
        while (pos < len && chars[pos] == ' ') pos++;
        if (pos < len && chars[pos] == '+') { pos++; sign = 1; }
        else if (pos < len && chars[pos] == '-') { pos++; sign = -1; }
        while (pos < len && chars[pos] >= '0' && chars[pos] <= '9') {
            // Overflow is tested before each multiply, so num never exceeds about ten times
            // Integer.MAX_VALUE and always fits in the long; a value out of int range is clamped
            // to MAX_VALUE or MIN_VALUE by sign.
            if (num != (int) num) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            num = num * 10 + (chars[pos] - '0');
            pos++;
        }
        if (num != (int) num) return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        return (int) (sign * num);
    }

    /**
     * Side effect: keyChar becomes 't', which changes the comparison in decrementBudget.
     */
    private String resetMarker() {
        keyChar = 't';
        return "fasda";
    }

    /**
     * counter5 is compared with the numeric code of keyChar, so this only fires when counter5
     * holds that character's value and active10 is set.
     */
    private boolean decrementBudget() {
        if (counter5 == keyChar && active10) {
            try {
                budget -= 1;
            } catch (Exception e) {
                if (-2670 == e.toString().length()) {
                    adjustState2();
                }
            }
            return true;
        }
        return false;
    }
    /**
     * Any exception from incrementBudget is swallowed so that onDestroy always completes.
     */
    private void safeIncrement() {
        try {
            incrementBudget();
        } catch (Exception ignored) {
        }
    }

    private void incrementBudget() {
        try {
            budget += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(text) && text.equals(e.toString())) {
                if (active10) {
                    advanceState();
                }
            }
        }
    }


    /**
     * Calls resetMarker, so text and keyChar both change; the constant 11 becomes counter5 in
     * advanceState.
     */
    private int refreshText() {
        text = resetMarker();
        return 11;
    }

    /**
     * Does nothing while active10 is false, its initial value; once it runs, counter5 is 11 and
     * text has length 5, so the branch needs budget minus codes.size() to equal 16.
     */
    private void advanceState() {
        try {
            if (active10) {
                counter5 = refreshText();
                if (counter5 + text.length() == budget - codes.size()) {
                    active10 = decrementBudget() && counter5 == budget;
                }
            }
        } catch (Exception e) {
            codes.add(e.toString().length());
        }
    }

    /**
     * At most one of the three branches runs, chosen by comparing codes, budget, counter5 and text
     * in that order.
     */
    private void adjustState2() {
        if (codes.size() > budget && codes.get(0) == counter5) {
            int[] a = {12, 323, 23};
            // For {12, 323, 23}, index 0 reaches 12, which ends the loop's range, so this yields
            // 1.
            counter5 = countGroups(a);
            int[] b = {66, 2, 6744};
            // With these literals the partition step picks 12 and 323, giving (12 + 323) / 2.0 =
            // 167.5; subtracting 1 and truncating stores 166.
            budget = (long) (medianOfSorted(a, b) - 1);
        } else if (budget == counter5 + keyChar && active10) {

            // keyChar is widened to its character code in the comparison above.
            counter5 = parseClampedInt(text);
            codes.add(parseIntLenient("\u53f9gsdfgss"));
        } else if (text.length() + counter5 == codes.size() + budget) {
            // slidingMinDigits reads text through minDigitOf, which needs every character to be a
            // digit.
            text = reduceDigits(text, counter5);
            codes.add(counter5);
            codes.add(text.length());
            codes.add(codes.size());
        }
    }

    public String text = "rtgjigjegeeeaaa42";
    public int counter5 = 10;
    public char keyChar = 'g';
    public long budget = 0x26fc;
    public List<Integer> codes = new ArrayList<>();
    public boolean active10 = false;

    public void setMusicOff(boolean off) {
    }

    /**
     * With "tag_music_off" true (also the default when unset), audio volume drops to 0; the timer
     * is hidden rather than removed, so it keeps its layout space.
     */
    public void pauseExercise() {
        paused = true;
        timer.setPuase(paused);

        if (Prefs.getInstance().getBoolean("tag_music_off", true)) {
            AudioHelper.getInstance().setVolume(0);
        }

        timer.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirrors pauseExercise: the same preference, which defaults to true, sets volume to 2 and
     * makes the timer visible again.
     */
    public void resumeExercise() {
        paused = false;
        timer.setPuase(paused);

        boolean musicOff = Prefs.getInstance().getBoolean("tag_music_off", true);
        if (musicOff) {
            this.setMusicOff(musicOff);

            AudioHelper.getInstance().setVolume(2);
        }
        timer.setVisibility(View.VISIBLE);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * The ad is unregistered and destroyed as soon as it arrives, and the container is emptied, so
     * no native ad remains displayed.
     */
    @Override
    public void onNativeLoaded(NativeAd adObj) {
        adObj.unregisterView();
        adObj.destroy();
        adContainer.removeAllViews();
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdPrepared(AdManager.AdEntry adEntry) {

    }

    /**
     * Any index at or past the end of the list ends the session; callers are expected to pass the
     * next index in order.
     */
    public void showAction(final int index) {
        if (index >= actions.size()) {

            // Minutes and seconds are zero-padded to two digits, e.g. 5 min 7 s gives "05:07" and
            // 12 min 30 s gives "12:30".
            String timeStr;
            if (timer.getMinutes() < 10) {
                timeStr = "0" + timer.getMinutes();
            } else {
                timeStr = "" + timer.getMinutes();
            }
            if (timer.getSeconds() < 10) {
                timeStr += ":0" + timer.getSeconds();
            } else {
                timeStr += ":" + timer.getSeconds();
            }
            AnalyticsHelper.logActionEvent(this, "20005", "content_20005",
                    getString(R.string.action_20005, workoutLabel(typeName)));
            Intent intent = new Intent(this, FinishFemActivity_91p.class);
            intent.putExtra("sevenFourInfo", sevenFourInfo);
            intent.putExtra("type_name", typeName);
            intent.putExtra("totalTime", timeStr);
            intent.putExtra("is7x4", is7x4);
            TextCounter.startIntent(this, intent);
            finish();
        } else {
            Log.e(TAG, "onExerciseChange index index index : " + index);
            ActionData.PlayItem playItem = actions.get(index);
            ExerciseFragment playingExerciseFragment = new ExerciseFragment();
            playingExerciseFragment.setActionInfo(playItem);
            playingExerciseFragment.setActionIndex(index);
            playingExerciseFragment.setProgress(day);
            playingExerciseFragment.setLastStep(week);
            playingExerciseFragment.setDesc(typeName);
            playingExerciseFragment.setActionCount(actions.size());

            // The old fragment is removed and the new one added in two separate transactions;
            // commitAllowingStateLoss lets this run even after state has been saved, at the cost
            // of losing the change on restore.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commitAllowingStateLoss();

            currentFragment = playingExerciseFragment;

            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container_layout, currentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        AnalyticsHelper.logActionEvent(this, "70001", "content_70001",
                getString(R.string.action_70001, "training_page"));
        super.finish();

    }

    /**
     * Returns null for any key other than these four.
     */
    public final String workoutLabel(String key) {
        if ("abs_workout".equals(key)) {
            return "ABS";
        } else if ("full_body".equals(key)) {
            return "FULL";
        } else if ("gluteus_workout".equals(key)) {
            return "GLUTEUS";
        } else if ("legs_workout".equals(key)) {
            return "LEGS";
        }
        return null;
    }

    /**
     * requestWindowFeature must run before the content view is set, so it is done here, where the
     * layout id is requested.
     */
    @Override
    public int layoutId() {
        // The screen has no title bar and hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_exercis_91p_e_de_l2l_tail;
    }

    /**
     * A displayed ad is closed first; otherwise the exit dialog is created once and reused, with
     * fresh listeners attached on every press.
     */
    @Override
    public void onBackPressed() {
        if (loadedAd != null && loadedAd.isShown()) {
            adContainer.removeAllViews();
            loadedAd.destroy();
        } else if (exitDialog == null) {
            exitDialog = new ExitExerciseDialog(this);
            exitDialog.setConfirmListener(new ExitConfirmListener(this));
            exitDialog.setExitListener(new ExitCancelListener(this));
            exitDialog.show();
        } else  {
            exitDialog.setConfirmListener(new ExitConfirmListener(this));
            exitDialog.setExitListener(new ExitCancelListener(this));
            exitDialog.show();
        }
        // Runs in all three cases, so the session is paused even when only an ad was closed.
        pauseExercise();
        setMusicOff(false);
    }

    /**
     * timer must have been set in initUi, or stop() here would fail.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setMusicOff(false);
        timer.stop();
        // Budget update runs last, after the timer is stopped.
        safeIncrement();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseExercise();

        // The exit dialog is dismissed so that it does not stay on screen while the activity is in
        // the background.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        // Released here and acquired again in onResume, so acquire and release calls stay paired
        // per visible period.
        if (wakeLock != null)
            wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }

    }

    /**
     * Requires a non-empty "actions" extra, since the first item is read unconditionally; day and
     * week default to 1 when missing.
     */
    @Override
    public void initData() {
        super.initData();
        ActionCollection<ActionData.PlayItem> worker = new SimpleStringWorker();
        actions = (ArrayList<ActionData.PlayItem>) getIntent().getSerializableExtra("actions");
        sevenFourInfo = (ActionData) getIntent().getSerializableExtra("sevenFourInfo");
        typeName = getIntent().getStringExtra("type_name");
        is7x4 = getIntent().getBooleanExtra("is7x4", false);
        day = getIntent().getIntExtra("day", 1);
        week = getIntent().getIntExtra("week", 1);


        worker.setItems(actions);
        ActionData.PlayItem actionData = actions.get(0);
        ExerciseFragment playingExerciseFragment = new ExerciseFragment();
        playingExerciseFragment.setActionInfo(actionData);
        playingExerciseFragment.setActionIndex(0);
        playingExerciseFragment.setProgress(day);
        playingExerciseFragment.setLastStep(week);
        playingExerciseFragment.setDesc(typeName);
        playingExerciseFragment.setActionCount(actions.size());
        currentFragment = playingExerciseFragment;

        // Unlike showAction, this first add is committed normally and placed on the back stack.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_layout, currentFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();

        // resumeExercise uses timer, which is assigned in initUi, so initUi must already have run.
        resumeExercise();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initUi() {
        super.initUi();
        // The wake lock is only created here; acquiring it is left to onResume.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null)
            this.wakeLock = powerManager.newWakeLock(26, "WakeLock");

        timer = (TimerText) findViewById(R.id.timerText);
        adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // The timer is started as soon as the views are found.
        timer.start();

        JSApp.setReady(true);
    }

    /**
     * Shows the held interstitial only when no ad is already held and a request is available. The listener is
     * registered in every case.
     */
    public void loadInterstitial() {
        // The show event is logged before it is known whether an ad is available.
        AnalyticsHelper.logActionEvent(this, "null", "null",
                "80001_show_training_ad");
        adManager = AdManager.getInstance(this);
        interstitialAd = adManager.getAdRequest();

        if (loadedAd == null && interstitialAd != null) {
            interstitialAd.setMode(0);
            interstitialAd.show();
        }
        adManager.setListener(this);
    }

    /**
     * Returns "0" for empty or all-zero input, otherwise drops the leading zeros, e.g. "0042"
     * gives "42".
     */
    private String trimLeadingZeros3(String input) {
        if ("".equals(input)) return "0";
        if (!input.startsWith("0")) return input;
        StringBuilder result = new StringBuilder();
        boolean valid = false;
        for (char c : input.toCharArray()) {
            // valid flips on the first non-zero character and stays set, so zeros after it are
            // kept.
            if (!(valid || '0' == c)) valid = true;
            if (valid) result.append(c);
        }
        return "".equals(result.toString()) ? "0" : result.toString();
    }

    /**
     * Greedy jump count: each time the scan reaches the end of the current reach, a new range
     * starts, e.g. {2, 3, 1, 1, 4} gives 2.
     */
    private int countGroups(int[] nums) {
        int groups = 0, end = 0, maxEnd = 0;
        // The last index is not visited, since reaching it needs no further range.
        for (int i = 0; i < nums.length - 1; i++) {
            maxEnd = Math.max(maxEnd, i + nums[i]);
            if (i == end) {
                groups++;
                end = maxEnd;
            }
        }
        return groups;
    }

    // Position of the smallest digit found by the last minDigitOf call
    public static int minDigitIndex = 0;

    // Binary search over the shorter array for the partition point of both sorted arrays
    private double medianOfSorted(int[] a, int[] b) {
        // Both arrays must be sorted ascending; the search always runs over the shorter one.
        if (a.length > b.length) {
            int[] tmp = a; a = b; b = tmp;
        }
        int m = a.length, n = b.length;
        // half is the size of the combined left part; i elements come from a and j = half - i from
        // b.
        int imin = 0, imax = m, half = (m + n + 1) / 2;
        while (imin <= imax) {
            int i = (imin + imax) / 2, j = half - i;
            if (i < imax && b[j-1] > a[i]) imin = i + 1;
            else if (i > imin && a[i-1] > b[j]) imax = i - 1;
            else {
                // The left part's largest value comes from whichever array still contributes to
                // it; an odd total returns this directly.
                int left = i == 0 ? b[j-1] : j == 0 ? a[i-1] : Math.max(a[i-1], b[j-1]);
                if ((m + n) % 2 == 1) return left;
                int right = i == m ? b[j] : j == n ? a[i] : Math.min(b[j], a[i]);
                return (left + right) / 2.0;
            }
        }
        // Reached only if no valid partition is found.
        return 0;
    }

    /**
     * Keeps a sign only as the first character and stops at the first other non-digit, e.g. "
     * -0042x" gives -42; input with no digits leaves a string Long.parseLong rejects, so the catch
     * returns 0.
     */
    private int parseClampedInt(String raw) {
        char[] chars = raw.trim().toCharArray();
        boolean first = true;
        String result = "";
        for (char c : chars) {
            if ('-' == c) {
                if (!first) break;
                result += String.valueOf(c);
            } else if ('+' == c) {
                if (!first) break;
            } else {
                if (!isDigitChar(c)) break;
                result += String.valueOf(c);
            }
            first = false;
        }
        try {
            result = stripLeadingZeros(result);
            // The length limits keep the string within long range before parsing; the later checks
            // then clamp to int range.
            if (result.startsWith("-") && result.length() > 12) return Integer.MIN_VALUE;
            if (!result.startsWith("-") && result.length() > 11) return Integer.MAX_VALUE;
            long val = Long.parseLong(result);
            if (val - Integer.MAX_VALUE > 0) return Integer.MAX_VALUE;
            if (val - Integer.MIN_VALUE < 0) return Integer.MIN_VALUE;
            return (int) val;
        } catch (Exception ignored) {}
        return 0;
    }

    /**
     * Removes W digits to leave the smallest number, taking the minimum of each sliding window,
     * e.g. "1432219" with W = 3 gives windows "1432", "4322", "21", "9" and the result "1219".
     */
    private String slidingMinDigits(String s, int W) {
        // Removing W or more digits from a string of that length leaves nothing, reported as "0".
        if (s.length() <= W) return "0";
        StringBuilder result = new StringBuilder();
        int left = 0;
        for (int i = 0; i < s.length() - W; i++) {
            result.append(minDigitOf(s.substring(left, W + i + 1)));
            left++;
            // Moves the window start past the chosen digit, using the index minDigitOf just stored
            // in the static field.
            left += minDigitIndex;
        }
        return trimLeadingZeros3(result.toString());
    }

    /**
     * Every character must be a digit, otherwise Integer.parseInt throws.
     */
    private String minDigitOf(String s) {
        char[] arr = s.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char c : arr) {
            int digit = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, digit);
        }

        // A second pass finds the first position holding the minimum and stores it for
        // slidingMinDigits; on empty input the index is left unchanged and the result is
        // Integer.MAX_VALUE as text.
        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == min) {
                minDigitIndex = i;
                break;
            };
        }

        return String.valueOf(min);
    }


    /**
     * Only the ASCII digits '0' to '9' pass, unlike Character.isDigit, which also accepts other
     * Unicode digits.
     */
    private boolean isDigitChar(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c ||
                '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }
}
