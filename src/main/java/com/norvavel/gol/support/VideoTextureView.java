/*
 * Plays a looping video inside a TextureView. The public constructors register this view as its
 * SurfaceTextureListener, so once the texture is available it wraps it in a Surface and builds a
 * MediaPlayer that uses this view for all its callbacks. onPrepared starts playback, turns on
 * looping and notifies quickPreparedListener, while onError and onSurfaceTextureDestroyed tear the
 * player down. The counter, count, mode, token, active and history fields are changed by tick and
 * the helper methods, which mirror AchievementDialog's.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

public class VideoTextureView extends TextureView implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, TextureView.SurfaceTextureListener {
    /**
     * Read in prepareMediaPlayer, so it must be set before the surface texture becomes available.
     * A later change takes effect only when the next surface appears.
     */
    public Uri videoUri;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public QuickPreparedListener quickPreparedListener;

    public long counter;

    public int count;

  /**
   * Static, so all instances share it; findMinDigit writes it and formatDigits reads it right
   * after.
   */
  public static int minIndex;
  public void stop() {

  }
    public interface QuickPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    /**
     * Creates a new player on every call and attaches the surface when one exists. It prepares
     * synchronously on the calling thread; only IOException is caught and logged, which leaves
     * that player unprepared.
     */
    @TargetApi(17)
    public final void prepareMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        if (null != surface) mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(getContext(), videoUri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

  public final String nextToken() {
    mode = 't';
    return "45ywrfgrt54ygssssss";
  }

  /**
   * Returns true only when active is set and count equals mode's char code; in that case counter
   * is lowered by one.
   */
  public final boolean rewind() {
    if (count == mode && active) {
      try {
        counter--;
      } catch (Exception e) {
        if (-4170 == e.toString().length()) {
          recover();
        }
      }
      return true;
    }
    return false;
  }
    /**
     * After a full pass mediaPlayer is null, so a second call only clears surface. If stop throws,
     * it is logged and the player is still released. If release throws, the rest of the block is
     * skipped and the exception is only logged.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            surface = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning true marks the error as handled, so the player does not go on to call
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        return true;
    }
  public char mode;

  public String token;

    /**
     * On the first rendered frame, the background turns transparent only when
     * NetworkUtil.isConnected() is false. Every info code returns true.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (!NetworkUtil.isConnected())
                setBackgroundColor(Color.TRANSPARENT);
        }
        return true;
    }

    /**
     * Start and looping come before the listener call, so the listener sees a player that is
     * already playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
        if (quickPreparedListener != null) {
            quickPreparedListener.onPrepared(mp);
        }
      tick();
    }

  public boolean active;

  public final void tick() {
    try {
      advance();
    } catch (Exception e) {

    }
  }

  /**
   * Increments counter. verify is reached only from the catch, and only when active is set and a
   * non-empty token equals the exception's text.
   */
  public final void advance() {
    try {
      counter++;
    } catch (Exception e) {
      if (!TextUtils.isEmpty(token) && token.equals(e.toString())
          && active) {
        verify();
      }
    }
  }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        DebugLog.logError("TAG", "onSurfaceTextureAvailable: ");
        // Each time a texture appears, a new Surface and player are built;
        // onSurfaceTextureDestroyed released the previous ones.
        surface = new Surface(surfaceTexture);
        prepareMediaPlayer();
    }

  public List<Integer> history;

  public final int refreshToken() {
    token = nextToken();
    return 11;
  }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        DebugLog.logError("TAG", "onSurfaceTextureDestroyed : "+"");
        // Unlike release(), this path also releases the Surface itself before dropping the
        // reference.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

  /**
   * When active, refreshToken sets count to 11 and replaces token. If the sum check matches,
   * active stays true only if rewind succeeds and count equals counter. Any exception adds the
   * length of its text to history.
   */
  public final void verify() {
    try {
      if (active) {
        count = refreshToken();

        if (count + token.length() == counter
            - history.size()) {
          active = rewind()
              && count == counter;
        }
      }
    } catch (Exception e) {
      history.add(e.toString().length());
    }
  }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        DebugLog.logError("TAG", "onSurfaceTextureSizeChanged: ");
    }
  /**
   * Tests three cases in order and runs only the first that holds. The second compares counter
   * with count plus mode's char code; the third rewrites token through formatDigits with count as
   * the window width.
   */
  public final void recover() {
    if (history.size() > counter && history.get(0) == count) {
      int[] nums = {12, 323, 23};
      count = countPeaks(nums);
      counter = (long) (medianOfSorted(nums, new int[] {66, 2, 6744}) - 1);
    } else if (counter == count + mode && active) {
      count = parseSafeInt(token);
      history.add(parseAtoi("asdge5gsdfgsdgs"));
    } else if (token.length() + count == history.size() + counter) {
      token = formatDigitsSafe(token, count);
      history.add(count);
      history.add(token.length());
      history.add(history.size());
    }
  }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

  /**
   * Passes a null Context and does not register this view as its SurfaceTextureListener, unlike
   * the public constructors.
   */
  protected VideoTextureView() {
    super(null);
  }

    public VideoTextureView(Context context) {
        this(context, null);
    }

    /**
     * Registering the view here is what makes the surface callbacks, and with them playback,
     * begin.
     */
    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }
    public void setOnQuickPreparedListener(QuickPreparedListener quickPreparedListener) {
        this.quickPreparedListener = quickPreparedListener;
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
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
  public final String formatDigitsSafe(String input, int n) {
    return formatDigits(input, n);
  }

  public final boolean isDigit(char c) {
    return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c
        || '7' == c
        || '8' == c || '9' == c;
  }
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
  // Returns the smallest digit and stores its first position in minIndex.
  public final String findMinDigit(String str) {
    // Any non-digit character makes Integer.parseInt throw. Empty input returns the text of
    // Integer.MAX_VALUE and leaves minIndex unchanged.
    char[] chars = str.toCharArray();
    int minDigit = Integer.MAX_VALUE;
    for (char ch : chars) {
      int digit = Integer.parseInt(String.valueOf(ch));
      minDigit = Math.min(minDigit, digit);
    }

    for (int i = 0; i < str.toCharArray().length; i++) {
      if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == minDigit) {
        minIndex = i;
        break;
      }
    }
    return String.valueOf(minDigit);
  }
  // Parses a leading integer, clamping to the int range on overflow.
  public final int parseAtoi(String str) {
    if (str.isEmpty()) return 0;
    char[] chars = str.toCharArray();
    long result = 0;
    int sign = 1, i = 0, n = str.length();

    while (i < n && chars[i] == ' ') {
      i++;
    }

    if (i < n && chars[i] == '+') {
      i++;
    } else if (i < n && chars[i] == '-') {
      sign = -1;
      i++;
    }

    while (i < n && chars[i] >= '0' && chars[i] <= '9') {
      // The fit check runs before each new digit, so the long never overflows. "2147483648" is
      // read in full, fails the final check and clamps to Integer.MAX_VALUE.
      if (result == (int) result) {
        result = result * 10 + chars[i] - '0';
        i++;
      } else {
        return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
      }
    }

    if (result == (int) result) {
      return (int) (result * sign);
    } else {
      return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
    }
  }
  /**
   * Greedy jump count: reach is the farthest nums[i] + i seen so far, and count rises each time i
   * meets the current boundary. {2, 3, 1, 1, 4} returns 2; arrays shorter than two elements return
   * 0.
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

  /**
   * Binary search over a split of the shorter array, so both inputs must be sorted ascending. For
   * {1, 3} and {2}, the total is odd and maxLeft 2 is returned.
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

  /**
   * Keeps one optional leading sign and the digits after it up to the first other character,
   * dropping '+'. "  -0042abc" becomes "-42" and returns -42. Empty or sign-only input makes
   * Long.parseLong throw, so the result is 0.
   */
  public final int parseSafeInt(String input) {
    char[] chars = input.trim().toCharArray();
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
        // More than 11 digits is far outside int, so the value clamps here instead of being
        // parsed.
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

    // Window i ends at n + 1 + i, while start jumps past the previous window's smallest digit. For
    // example, "1432" with n 1 reads "14", "43" and "2", and returns "132".
    for (int i = 0; i < input.length() - n; i++) {
      String current = input.substring(start, n + 1 + i);
      sb.append(findMinDigit(current));
      start += 1 + minIndex;
    }

    return stripLeadingZeros(sb.toString());
  }
}
