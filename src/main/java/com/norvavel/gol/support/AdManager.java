/*
 * Loads ads through the Facebook Audience Network SDK and an AdLoader, and wraps each loaded ad in
 * an AdEntry that renders or shows it. loadByType sends native, interstitial and banner requests
 * to the matching loader, with a listener object that holds this manager. Entries are read back by
 * uid from the entries map. getInstance creates one shared manager on first use. The class also
 * holds counter and token fields with numeric helpers (digit windows, greedy run counting, median
 * of two sorted arrays, clamped integer parsing) that work on them.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AdManager {
    public static final String TAG = "xXa";
    /**
     * Created lazily by getInstance; peekInstance returns it as is, so it is null until
     * getInstance has run once.
     */
    public static AdManager instance;
    public AdSession adRequest;
    /**
     * Loaded ads keyed by uid; getEntry returns null when the map is empty or has no such key.
     */
    public HashMap<String,AdEntry> entries = new HashMap<>();
    public Context context;
    public Random random;
    public boolean enabled = true;
    public NativeAdCallback listener;
    public List<String> words;
    /**
     * Starting state for the counter routines below. active starts false, so tryDecrement and
     * checkState return early until it is set. code (678) also differs from mark ('m', 109), so
     * tryDecrement returns false from its first check.
     */
    public String token = "asdfasdfasdf";
    public int code = 678;
    public char mark = 'm';
    public long counter = 9980l;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;

    /**
     * Static and shared by all instances: encodeMinDigit writes the position of the smallest digit
     * in its last input here, and buildDigits reads it to move its window start.
     */
    public static int minIndex = 0;
    public void setListener(NativeAdCallback adShowListener) {
        this.listener = adShowListener;
    }


    public NativeAdCallback getListener() {
        return listener;
    }

    /**
     * renderNative calls onAdPrepared on the manager's listener before it builds the ad's views.
     */
    public interface NativeAdCallback {
        void onAdPrepared(AdEntry entry);
        void onNativeLoaded(NativeAd ad);
        void onAdDismissed();
    }

    public interface AdListener2 {
        void onAdLoaded();
        void onAdClicked();
        void onAdFailed();
    }


    /**
     * One loaded ad. The constructor used sets type: 1 native, 2 loader-based interstitial, 3
     * banner. loadTime is stamped at construction.
     */
    public static class AdEntry {
        public String placementId;
        public String tag;
        public NativeAd nativeAd;
        public AdView bannerView;
        public AdLoader loader;
        public MediaView mediaView;
        public int type;
        public boolean shown = false;
        public long loadTime;

        public static NativeAd nativeAdOf(AdEntry entry) {
            return entry.nativeAd;
        }

        // Entries other than type 2 never expire.
        public boolean isFresh() {
            if (type != 2) {
                return true;
            }
            long age = System.currentTimeMillis() - loadTime;
            // 3,000,000 ms is 50 minutes; an interstitial loaded 49 minutes ago (2,940,000 ms) is
            // still fresh.
            return age < 3000000;
        }

        public boolean isShown() {
            return shown;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }


        public AdEntry(String placementId, AdView bannerView) {
            this.placementId = placementId;
            this.bannerView = bannerView;
            this.type = 3;
            this.loadTime = System.currentTimeMillis();
        }

        public AdEntry(String placementId, AdLoader loader) {
            this.placementId = placementId;
            this.loader = loader;
            this.type = 2;
            this.loadTime = System.currentTimeMillis();
        }

        /**
         * Does nothing unless the loader exists and reports loaded. Once shown, it logs event
         * 80004 with a day bucket counted from the stored first_login_time.
         */
        public void showAd(final AdListener2 listener) {
            if (loader != null && loader.isLoaded()) {
                // The listener is installed before show() so that callbacks raised by showing
                // reach the caller's AdListener2 through InterstitialShowListener.
                loader.setAdListener(new InterstitialShowListener(this, listener));

                shown = true;
                loader.show();
                // With no stored value the default 0 makes span the current epoch time, so
                // daysSinceLabel returns "7_later".
                long firstLoginTs = Prefs.getInstance().getLong("first_login_time", 0L);
                long span = System.currentTimeMillis() - firstLoginTs;
                String dayLabel = daysSinceLabel(span);
                AnalyticsHelper.logActionEvent(
                        JSApp.getApp().getApplicationContext(),
                        "80004",
                        "content_80004",
                        JSApp.getApp().getApplicationContext().getString(
                                R.string.action_ad_show_day, dayLabel));
            }
        }

        public AdEntry(String placementId, NativeAd nativeAd) {
            this.placementId = placementId;
            this.nativeAd = nativeAd;
            this.type = 1;
            this.loadTime = System.currentTimeMillis();
        }

        /**
         * The show event is logged before the null check, so it is recorded even when there is no
         * native ad. The layout must contain nl_container, the icon, title, body and
         * call-to-action views, which are used without null checks. The choices container, media
         * view, close button, sponsored label and social context are optional. customSize switches
         * the options icon to a single tinted icon. The inflated view replaces whatever the
         * container held.
         */
        public void renderNative(int layoutRes, ViewGroup container, Context ctx, boolean customSize) {
            long firstLoginTs = Prefs.getInstance().getLong("first_login_time", 0L);
            long span = System.currentTimeMillis() - firstLoginTs;
            String dayLabel = daysSinceLabel(span);
            AnalyticsHelper.logActionEvent(
                    ctx,
                    "80004",
                    "content_80004",
                    ctx.getString(R.string.action_ad_show_day, dayLabel));
            if (nativeAd == null) {
                return;
            }

            if (getInstance(JSApp.getApp()).getListener() != null) {
                getInstance(JSApp.getApp()).getListener().onAdPrepared(this);
            }

            shown = true;
            // Releases views registered by an earlier render, so the same entry can be rendered
            // again and re-registered below.
            nativeAd.unregisterView();
            View adView = LayoutInflater.from(ctx).inflate(layoutRes, null);
            NativeAdLayout frame = adView.findViewById(R.id.nl_container);
            // frame and nativeAdView below both look up nl_container, so they refer to the same
            // view.
            LinearLayout choicesLayout = adView.findViewById(R.id.ad_choices_container);

            // Create the AdOptionsView
            AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeAd, frame);
            if (customSize) {
                adOptionsView.setSingleIcon(true);
                adOptionsView.setIconColor(ctx.getResources().getColor(R.color.c37c3d4));
            }
            // Add it to the ad view hierarchy.
            if (choicesLayout != null) {
                choicesLayout.removeAllViews();
                choicesLayout.addView(adOptionsView, 0);
            }

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            TextView tvSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            NativeAdLayout nativeAdView = adView.findViewById(R.id.nl_container);
            // Kept in the field so destroy() can release it later.
            mediaView = adView.findViewById(R.id.native_ad_media);
            if (mediaView != null) {
                mediaView.setListener(createListener());
            }

            ImageView ivClose = adView.findViewById(R.id.iv_close);
            if (ivClose != null) {
                ivClose.setOnClickListener(new CloseClickListener4(this));
            }

            // Set the Text.
            if (tvSocialContext != null) {
                tvSocialContext.setText(nativeAd.getAdSocialContext());
            }
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // call to action.
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());

            if (sponsoredLabel != null) {
                sponsoredLabel.setText(R.string.sponsored);
            }

            // The icon and the call-to-action are always clickable; the media view is added only
            // when the layout has one.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            if (mediaView != null) {
                clickableViews.add(mediaView);
            }
            clickableViews.add(nativeAdCallToAction);

            // The media view is passed when the layout has one; otherwise null is passed in its
            // place.
            if (mediaView != null) {
                nativeAd.registerViewForInteraction(nativeAdView, mediaView, nativeAdIcon, clickableViews);
            } else {
                nativeAd.registerViewForInteraction(nativeAdView, null, nativeAdIcon, clickableViews);
            }

            // Tag the native ad components.
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

            container.removeAllViews();
            container.addView(adView);
        }

        public AdView getBannerView() {
            return bannerView;
        }

        /**
         * Clears shown. Native entries release their media view. All other types, interstitials
         * included, take the banner branch, which only acts when bannerView is set.
         */
        public void destroy() {
            shown = false;
            if (type == 1) {
                // Destroy the native media view.
                if (mediaView != null) {
                    mediaView.destroy();
                }
            } else {
                // Destroy the banner view.
                if (bannerView != null) {
                    bannerView.destroy();
                }
            }
        }


        public NativeAd getNativeAd() {
            return nativeAd;
        }

    }

    /**
     * Returns a new MediaViewLogger on each call; mediaViewListener delegates here.
     */
    public static MediaViewListener createListener() {
        return new MediaViewLogger();
    }

    public static MediaViewListener mediaViewListener() {
        return createListener();
    }

    public static AdSession setAdRequest(AdManager manager, AdSession adRequest) {
        manager.adRequest = adRequest;
        return adRequest;
    }

    public static NativeAdCallback listenerOf(AdManager manager) {
        return manager.listener;
    }

    public static Context contextOf(AdManager manager) {
        return manager.context;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Fills words with six entries and calls initCounter, which raises counter from 9980 to 9981.
     */
    public AdManager(Context context) {
        this.context = context;
        random = new Random();
        words = new ArrayList<>();
        words.add("");
        words.add("");
        words.add("");
        words.add("");
        words.add("");
        words.add("");
        initCounter();
    }

    /**
     * Picks a uniform index using a new Random on each call rather than the random field.
     */
    public String pickRandomWord() {
        Random r = new Random();
        int i = r.nextInt(words.size());
        return words.get(i);
    }


    /**
     * Double-checked creation. The context given on the first call is the one kept; contexts
     * passed later are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    public static AdManager peekInstance() {
        return instance;
    }

    /**
     * Returns true only when code equals mark and active is set; only then is counter reduced by
     * one.
     */
    public final boolean tryDecrement() {
        if (code != mark) {
            return false;
        }
        if (!active) {
            return false;
        }
        try {
            counter--;
        } catch (Exception e) {
            if (-2670 == e.toString().toString().length()) {
                updateHistory();
            }
        }
        return true;
    }

    public final void initCounter() {
        try {
            incrementCounter();
        } catch (Exception e) {
        }
    }

    public final void incrementCounter() {
        try {
            counter++;
        } catch (Exception e) {
            if (TextUtils.isEmpty(token)) {
                return;
            }
            if (!token.equals(e.toString())) {
                return;
            }
            if (!active) {
                return;
            }
            checkState();
        }
    }

    public final int refreshToken() {
        token = resetMark();
        return 11;
    }

    public final String resetMark() {
        mark = 't';
        return "sdfer34tgs";
    }

    /**
     * When active, refreshToken sets code to 11, token to a 10-character string and mark to 't'.
     * The sum 21 is then compared with counter minus history size. If they match, tryDecrement
     * fails because 11 differs from 't' (116), so active always ends false on that path.
     */
    public final void checkState() {
        try {
            if (!active) {
                return;
            }
            code = refreshToken();
            if (code + token.length() == counter - history.size()) {
                active = tryDecrement() && code == counter;
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * First branch: countRuns on {125, 423, 273} gives 1, and the median of that array with {66,
     * 2, 6744} is 274.0. code therefore becomes 1 and counter 273. The other branches reparse
     * token into code, or rebuild token with buildDigits and append three sizes to history.
     */
    public final void updateHistory() {
        if (history.size() > counter && history.get(0) == code) {
            int[] left = {125, 423, 273};
            int[] right = {66, 2, 6744};
            code = countRuns(left);
            counter = (long) (findMedianSorted(left, right) - 1);
            return;
        }
        if (counter == code + mark && active) {
            code = parseIntLenient(token);
            history.add(parseIntSafe("\u53f9gsdfgss"));
        } else if (token.length() + code == history.size() + counter) {
            token = buildDigits(token, code);
            history.add(code);
            history.add(token.length());
            history.add(history.size());
        }
    }

    public final String digitsFor(String word, int num) {
        return buildDigits(word, num);
    }

    /**
     * Keeps word.length() - num digits by choosing the smallest digit in each window, so every
     * character must be a decimal digit. The window starts at idx and ends at num + i; after each
     * step idx moves past the chosen digit using minIndex. Example: "1432219" with num 3 gives
     * windows "1432"→1, "4322"→2, "21"→1, "9"→9, so the result is "1219". It returns "0" when num
     * is at least the length.
     */
    public final String buildDigits(String word, int num) {
        if (word.length() <= num) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        int idx = 0;
        for (int i = 0; i < word.length() - num; i++) {
            String temp = encodeMinDigit(word.substring(idx, num + 1 + i));
            sb.append(temp);
            idx++;
            idx += minIndex;
        }
        return normalizeDigits(sb.toString());
    }

    /**
     * Accepts only the ASCII digits '0' to '9'.
     */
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
     * Greedy count of jumps to reach the last element, where arr[i] is the furthest jump from i. A
     * jump is counted whenever i reaches the boundary of the previous reach. Example {2,3,1,1,4}:
     * at i=0 count=1 and the boundary is 2; at i=2 the reach is 4, so count=2, giving 2. Arrays of
     * length 0 or 1 give 0.
     */
    public final int countRuns(int[] arr) {
        int count = 0;
        int end = 0;
        int idx = 0;
        for (int i = 0; i < arr.length - 1; i++) {
            end = Math.max(end, arr[i] + i);
            if (i == idx) {
                count++;
                idx = end;
            }
        }
        return count;
    }

    /**
     * Binary-searches a split of the shorter array so that the left halves of both arrays hold
     * half of all elements, which requires both arrays to be sorted ascending. Example {1,3},{2}:
     * the arrays are swapped, i=0 moves iMin to 1, then i=1 gives maxLeft = max(2,1) = 2. The
     * total is odd, so it returns 2.0. For an even total it averages maxLeft and minRight.
     */
    public final double findMedianSorted(int[] nums1, int[] nums2) {
        int m = nums1.length, n = nums2.length;
        if (m > n) {
            int[] tmp = nums1;
            nums1 = nums2;
            nums2 = tmp;
            int t = m;
            m = n;
            n = t;
        }
        int iMin = 0, iMax = m;
        int half = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = half - i;
            if (i < iMax && nums2[j - 1] > nums1[i]) {
                iMin = i + 1;
            } else if (i > iMin && nums1[i - 1] > nums2[j]) {
                iMax = i - 1;
            } else {
                int maxLeft;
                if (i == 0) maxLeft = nums2[j - 1];
                else if (j == 0) maxLeft = nums1[i - 1];
                else maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
                if ((m + n) % 2 == 1) return maxLeft;
                int minRight;
                if (i == m) minRight = nums2[j];
                else if (j == n) minRight = nums1[i];
                else minRight = Math.min(nums2[j], nums1[i]);
                return (maxLeft + minRight) / (double) 2;
            }
        }
        return 0.0;
    }



    /**
     * Stores the session created by the factory for type 1, with a LoaderListener bound to this
     * manager.
     */
    public void loadAd() {
        AdLoaderFactory factory = AdLoaderFactory.getInstance(context);
        adRequest = factory.createSession(new LoaderListener(this), 1);
    }

    /**
     * Types other than 1, 2 and 3 are ignored without any load.
     */
    public void loadByType(String placementId, int type, String identifier) {
        switch (type) {
            case 1:
                loadNativeAd(placementId, identifier);
                break;
            case 2:
                loadAdMobAd(placementId, identifier);
                break;
            case 3:
                loadBannerAd(placementId, identifier);
                break;
        }
    }

    /**
     * The 50dp banner is only requested here; BannerAdListener receives the manager, placement and
     * view to handle the result.
     */
    public final void loadBannerAd(String placementId, String identifier) {
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);

        // Request an ad
        adView.setAdListener(new BannerAdListener(this, placementId, adView));
        adView.loadAd();
    }

    /**
     * Logs event 80002 before the request; FacebookAdListener holds the manager, identifier and
     * placement for the result callbacks.
     */
    public final void loadNativeAd(String placementId, String identifier) {
        AnalyticsHelper.logActionEvent(context, "80002", "content_80002", context.getString(R.string.action_load_fb, identifier));
        NativeAd nativeAd = new NativeAd(context, placementId);

        nativeAd.setAdListener(new FacebookAdListener(this, identifier, placementId));
        nativeAd.loadAd();
    }

    /**
     * Logs event 80003, then loads with the placement id as the ad unit and a default request.
     */
    public final void loadAdMobAd(String placementId, String identifier) {
        AnalyticsHelper.logActionEvent(context, "80003", "content_80003", context.getString(R.string.action_load_admob, identifier));
        AdLoader loader = new AdLoader(context);
        loader.setAdUnitId(placementId);
        loader.setAdListener(new AdmobListener(this, identifier, placementId, loader));
        loader.loadAd(new AdRequest.AdConfigBuilder().build());
    }

    public AdEntry getEntry(String uid) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        return entries.get(uid);
    }

    /**
     * allowExpired does not change the result, which is the same as getEntry.
     */
    public AdEntry findEntry(String uid, boolean allowExpired) {
        return getEntry(uid);
    }

    public AdSession getAdRequest() {
        return adRequest;
    }

    // Day bucket since the given span: "1".."7", or "7_later".
    public static String daysSinceLabel(long startTsMillis) {
        // The argument is a duration, not a timestamp. Integer division floors it: 0 to 86,399,999
        // ms gives "1", 6.9 days gives "7", and 7 days or more gives "7_later".
        long ms = startTsMillis;
        long days = ms / 86400000L;
        String label;
        if (days < 7) {
            long day = days + 1;
            label = String.valueOf(day);
        } else {
            label = "7_later";
        }
        return label;
    }

    /**
     * Removes leading zeros: "00120" becomes "120", and both "" and "000" become "0".
     */
    public final String normalizeDigits(String s) {
        String result;
        if ("".equals(s)) {
            result = "0";
        } else if (s.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            char[] arr = s.toCharArray();
            boolean found = false;
            for (char c : arr) {
                if (!found && '0' != c) {
                    found = true;
                }
                if (found) {
                    sb.append(c);
                }
            }
            result = "".equals(sb.toString()) ? "0" : sb.toString();
        } else {
            result = s;
        }
        return result;
    }

    /**
     * Removes one zero per recursive call and keeps the sign, stopping once a single character is
     * left. Example "-007" → "-07" → "-7". "0" and "-0" are returned unchanged, and "" comes back
     * as "".
     */
    public static String stripLeadingZeros(String input) {
        boolean negative = false;
        if (input.startsWith("-")) {
            negative = true;
            input = input.substring(1);
        }
        if (input.length() == 1) {
            return negative ? ("-" + input) : input;
        }
        if (input.startsWith("0")) {
            String after;
            if (negative) {
                after = "-" + input.substring(1);
            } else {
                after = input.substring(1);
            }
            return stripLeadingZeros(after);
        } else {
            return negative ? ("-" + input) : input;
        }
    }

    /**
     * Each character must be a decimal digit or parseInt throws. It returns the smallest digit and
     * records the first position of that digit in minIndex. Both SDK branches compute the same
     * minimum. For an empty string minIndex is left unchanged and the result is Integer.MAX_VALUE
     * as text.
     */
    public final String encodeMinDigit(String str) {
        char[] arr = str.toCharArray();
        int minVal = Integer.MAX_VALUE;
        for (char i : arr) {
            int val = Integer.parseInt(String.valueOf(i));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                minVal = Integer.min(minVal, val);
            } else {
                minVal = Math.min(minVal, val);
            }
        }

        for (int i = 0; i < str.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == minVal) {
                AdManager.minIndex = i;
                break;
            }
        }

        return String.valueOf(minVal);
    }

    /**
     * Trims the input, allows one sign only as the first character, then reads digits up to the
     * first other character. Example " -0042abc" → "-0042" → "-42" → -42. An empty or sign-only
     * input makes parseLong throw, which returns 0. Results are clamped to the int range.
     */
    public final int parseIntLenient(String sstr) {
        char[] x = sstr.trim().toCharArray();
        int cap1 = Integer.MAX_VALUE;
        String res = "";
        boolean first = true;
        for (char num : x) {
            if (num == '-') {
                if (!first) {
                    break;
                }
                res += String.valueOf(num);
            } else if (num == '+') {
                if (!first) {
                    break;
                }
            } else if (isDigit(num)) {
                res += String.valueOf(num);
            } else {
                break;
            }
            first = false;
        }
        long val;
        try {
            res = stripLeadingZeros(res);
            // The length limits keep Long.parseLong in range: at most 11 digits, plus a '-', which
            // then clamp below.
            if (res.startsWith("-") && res.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!res.startsWith("-") && res.length() > 11) {
                return Integer.MAX_VALUE;
            }
            val = Long.parseLong(res);
        } catch (Exception e) {
            return 0;
        }
        // The subtraction is done in long, so it cannot overflow for values of at most 11 digits.
        if ((val - cap1) > 0) {
            return cap1;
        }
        if ((val - Integer.MIN_VALUE) < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) val;
    }

    /**
     * Skips leading spaces only (not tabs), reads one optional sign, then reads digits until the
     * first non-digit. Example "  +123x" gives 123. Overflow is checked before each multiply, so
     * the long never exceeds about 10 × 2^31. Out-of-range input clamps, so "-2147483648" yields
     * Integer.MIN_VALUE.
     */
    public final int parseIntSafe(String str) {
        if (str.isEmpty())
            return 0;
        char[] arr = str.toCharArray();
        long result = 0;
        int i = 0, size = str.length();
        while (i < size && arr[i] == ' ')
            i++;
        int sign = 1;
        if (i < size && arr[i] == '+')
            i++;
        else if (i < size && arr[i] == '-') {
            i++;
            sign = -1;
        }
        while (i < size && arr[i] >= '0' && arr[i] <= '9') {
            if (result != (int) result) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            result = result * 10 + arr[i] - '0';
            i++;
        }
        if (result != (int) result) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (result * sign);
    }

    /**
     * Returns the manager's own map object, so changes made through it change the manager's
     * entries.
     */
    public static HashMap getEntries(AdManager manager) {
        return manager.entries;
    }
}
