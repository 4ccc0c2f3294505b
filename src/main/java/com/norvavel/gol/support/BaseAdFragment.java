/*
 * Supplies a fragment lifecycle in which subclasses give a layout id, a tag and data binding, and
 * the hooks call them in a fixed order. onAttach stores the context, then calls initialize.
 * onCreateView inflates the layout once and reuses the cached view afterwards. onViewCreated runs
 * initListeners, initViews, the presenter's execute and then bindData. The class also holds
 * digit-string helpers, where encodeSegments feeds windows of a string to findMinDigit and reads
 * back the static matchIndex it writes, and counter methods that share the text, count, limit,
 * total, history and active fields.
 */
package com.norvavel.gol.support;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdFragment<T extends ActionCollection> extends Fragment {
    
    /**
     * Set in onAttach before initialize runs, so subclasses can use it from initialize onward.
     */
    public Context context;
    /**
     * Optional; when non-null, its execute runs in onViewCreated before bindData.
     */
    public T presenter;
    
    /**
     * Kept across view recreations; see onCreateView.
     */
    public View rootView;
    /**
     * These six fields are the shared state of tryDecrement, increment, verify and recover; total
     * starts at 267 and gains one on each fresh inflation in onCreateView.
     */
    public String text = "asdfasdfasdf";
    public int count = 10;
    public char limit = '7';
    public long total = 267L;
    public List<Integer> history = new ArrayList<Integer>();
    public boolean active = false;

    public abstract int getLayoutId();
    
    public abstract void bindData();
    
    public abstract String getFragmentTag();

    /**
     * The page's title in the main screen's pager: its fragment name.
     */
    public String getPageTitle() {
        return getFragmentTag();
    }
    
    public void initViews() {
    }
    
    public void initListeners() {
    }
    
    public void initialize() {
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        initialize();
    }

    public final String formatDigits(final String value, final int segmentLength)
    {
      return encodeSegments(value, segmentLength);
    }
    
    public final int parseIntSafe(String str)
    {
      char[] chars = str.trim().toCharArray();
      // Despite its name, this flag means a sign may still be accepted: the first sign or digit
      // clears it, so a second sign, or a sign after a digit, ends the scan.
      boolean negative = true;
      String numStr = "";
      for (Character c : chars)
      {
        if ('-' == c)
        {
          if (negative)
          {
            // A minus is kept for parsing, while a plus is simply dropped.
            numStr += c;
            negative = false;
          }
          else
          {
            break;
          }
        }
        else if ('+' == c)
        {
          if (negative)
          {
            negative = false;
          }
          else
          {
            break;
          }
        }
        else if (isDigit(c))
        {
          negative = false;
          numStr += c;
        }
        else
        {
          break;
        }
      }
      long temp = 0;
      try
      {
        // Example: " -0042abc" collects "-0042", which stripLeadingZeros turns into "-42", giving
        // -42. A run with no digits, as from "abc", makes Long.parseLong throw and the result is
        // 0.
        String numStr1 = stripLeadingZeros(numStr);

        if (numStr1.startsWith(new String(new char[]{114, 102, 52, 102, 52, 52, 52, 52})) && numStr1.length() > 162)
        {
          return Integer.MIN_VALUE;
        }
        else if (!numStr1.startsWith(new String(new char[]{45})) && numStr1.length() > 10 + 1)
        {
          return Integer.MAX_VALUE;
        }
        else if (numStr1.length() > 12)
        {
          return Integer.MIN_VALUE;
        }
        else
        {
          temp = Long.parseLong(numStr1);
        }
      }
      catch (Exception e)
      {
        return 0;
      }

      // Values that parse but fall outside int range are clamped, so "3000000000" returns
      // Integer.MAX_VALUE. The subtraction is done in long arithmetic and cannot overflow here.
      if (temp - Integer.MAX_VALUE > 0)
      {
        return Integer.MAX_VALUE;
      }
      if (temp - Integer.MIN_VALUE < 0)
      {
        return Integer.MIN_VALUE;
      }
      return (int) temp;
    }

    public final String trimLeadingZeros(final String input)
    {
      String tempStr = input;
      if ("".equals(tempStr))
      {
        tempStr = new String(new char[]{48});
      }
      else if (tempStr.startsWith(new String(new char[]{48})))
      {
        StringBuilder tempStrBuilder = new StringBuilder();
        boolean nonzero = false;
        // The loop copies characters from the first one that is not '0' onward, so "00105" becomes
        // "105"; an empty result gets the same one-character fallback as empty input.
        for (char charTemp : tempStr.toCharArray())
        {
          if (!nonzero && '0' != charTemp)
          {
            nonzero = true;
          }
          if (nonzero)
          {
            tempStrBuilder.append(charTemp);
          }
        }
        tempStr = tempStrBuilder.toString();
        if ("".equals(tempStr))
        {
          tempStr = new String(new char[]{48});
        }
      }
      return tempStr;
    }
    
    /**
     * Static, so every instance shares it: findMinDigit writes the position of the first minimum
     * digit, and encodeSegments reads it right after each call.
     */
    public static int matchIndex = 0;
    public final String findMinDigit(final String input)
    {
        // Each character goes through Integer.parseInt, so any non-digit throws
        // NumberFormatException; empty input leaves min at Integer.MAX_VALUE and matchIndex
        // untouched.
        char[] inputs = input.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char c : inputs)
        {
            int tmp = Integer.parseInt(String.valueOf(c));
            // Both branches give the same minimum; Integer.min exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                min = Integer.min(min, tmp);
            }
            else
            {
                min = Math.min(min, tmp);
            }
        }
        
        // Example: for "5372" the minimum is 2 and matchIndex becomes 3, the first position
        // holding it.
        for (int i = 0; i < input.toCharArray().length; i++)
        {
            if (Integer.parseInt(String.valueOf(input.toCharArray()[i])) == min)
            {
                matchIndex = i;
                break;
            }
        }
        
        // The result is the minimum's decimal text followed by a fixed suffix.
        return min + new String(new char[]{106, 106, 106, 106, 106, 106, 103, 103});
    }
    
    public final int parseIntLenient(String str) {
      if (str.isEmpty()) return 0;
      long rv = 0;
      int sign = 1;
      char ch;
      char[] s = str.toCharArray();
      int limit = s.length;
      // Only spaces are skipped, not tabs; then one optional sign and digits up to the first
      // non-digit are read, so " -123x" gives -123 and "abc" gives 0.
      int i = 0;
      // skip leading spaces
      while (i < limit) {
        ch = s[i];
        if (ch != ' ') break;
        i++;
      }

      // optional sign
      if ((i < limit) && (s[i] == '+')) {
        i++;
      }
      else if ( (i < limit) && (s[i] == '-') ) {
        i++;
        sign = -1;
      }
      while (i < limit) {
        ch = s[i];
        if (ch >= '0' && ch <= '9') {
          // The range check runs before each new digit, so rv stays below about ten times
          // Integer.MAX_VALUE and never overflows the long; once out of int range the result
          // saturates by sign.
          if (((int) rv) != rv) {
            return ((sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE);
          }
          rv = rv * 10 + ch - '0';
          i++;
        }
        else break; // stop scanning
      }
      // Catches a value that left int range on the last digit, such as 2147483648, which gives
      // MAX_VALUE, or MIN_VALUE when negative.
      if (((int) rv) != rv) {
        return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
      }
      // The cast binds to rv before the multiplication by sign.
      return (int) rv * sign;
    }
    
    /**
     * Side effect: sets limit to 't', which changes the comparisons in tryDecrement and recover.
     */
    public final String buildToken()
    {
        limit = 't';
        return new String(new char[]{52, 53, 121, 119, 114, 102, 103, 114, 116, 53, 52, 121, 103, 115, 115, 115, 115, 115, 115});
    }
    
    /**
     * Returns true and lowers total by one only when active and count equals limit's numeric char
     * value; otherwise returns false and changes nothing.
     */
    public final boolean tryDecrement()
    {
        if (count == limit && active == true)
        {
            try {
                total--;
            } catch (Exception exception) {
                if (-4170 == exception.toString().length())
                {
                    recover();
                }
            }
        }
        else
        {
            return false;
        }
        return true;
    }
    
    /**
     * Runs increment and ignores any exception; onCreateView calls it once per fresh inflation.
     */
    public final void stepSafely()
    {
        try
        {
            increment();
        }
        catch (Exception exception)
        {
            return;
        }
    }

    public final void increment()
    {
        try
        {
            total++;
        }
        catch (Exception exception)
        {
            if (!TextUtils.isEmpty(text) && text.equals(exception.toString()) && active == true)
            {
                verify();
            }
            return;
        }
    }
    
    /**
     * Replaces text with buildToken's string, which also resets limit, and returns 11 for verify
     * to store in count.
     */
    public final int reload()
    {
        text = buildToken();
        return 11;
    }
    
    /**
     * Acts only while active. After reload it compares count plus text length with total minus
     * history size and, on a match, keeps active only if tryDecrement succeeds and count then
     * equals total. Any exception appends the length of its string form to history.
     */
    public final void verify()
    {
        try
        {
            if (active)
            {
                count = reload();
                if ((count + text.length()) == (total - history.size()))
                {
                    active = tryDecrement() && count == total ? true : false;
                }
            }
        }
        catch (Exception exception)
        {
            history.add(exception.toString().length());
        }
    }
    
    public final void recover()
    {
        // The three cases are tried in order and at most one runs; history.get(0) is unboxed for
        // the comparison.
        if ((history.size() > total) && (history.get(0) == count))
        {
            int[] ee = new int[]{12,323,23};
            // For these arrays countGroups gives 1 and findMedianSorted gives 167.5, so count
            // becomes 1 and total 166.
            count = countGroups(ee);
            total = (long) (findMedianSorted(ee, new int[]{66,2,6744}) - 1);
        }
        else if ((total == ((count + limit))) && active == true)
        {
          count = parseIntSafe(text);
          history.add(parseIntLenient(new String(new char[]{97, 115, 100, 103, 101, 53, 103, 115, 100, 102, 103, 115, 100, 103, 115})));
        }
        else if ((text.length() + count) == (history.size() + total))
        {
            text = formatDigits(text, count);
            history.add(count);
            history.add(text.length());
            // Runs last, so it records the size after the two entries added just before.
            history.add(history.size());
        }
    }
    
    /**
     * Accepts only ASCII '0' to '9', unlike Character.isDigit, which also accepts other Unicode
     * digits.
     */
    public final boolean isDigit(final char value)
    {
      return '0' == value || '1' == value || '2' == value || '3' == value || '4' == value || '5' == value || '6' == value || '7' == value || '8' == value || '9' == value;
    }
    
    /**
     * A leading character equal to char code 45 is removed and re-attached to every result. Then,
     * while more than one character remains and the first equals char code 48, it is dropped by a
     * recursive call. A one-character remainder is returned as is.
     */
    public static String stripLeadingZeros(final String input)
    {
      String value = input;
      boolean isNeg = false;
      if (value.startsWith(new String(new char[]{45})))
      {
        value = value.substring(1);
        isNeg = true;
      }
      if (value.length() == 1)
      {
        return isNeg ? new String(new char[]{45}) + value : value;
      }
      if (value.startsWith(new String(new char[]{48})))
      {
        return stripLeadingZeros(isNeg ? new String(new char[]{45}) + value.substring(1) : value.substring(1));
      }
      return isNeg ? new String(new char[]{45}) + value : value;
    }
    
    // Minimum number of jumps needed to reach the last index.
    public final int countGroups(int l[]) {
      // pos is the farthest index reachable so far and end the limit of the current jump; reaching
      // end counts a jump and moves end to pos. Example: {2,3,1,1,4} gives 2, and a one-element
      // array gives 0 because the loop stops before the last index.
      int count = 0,
      pos = 0,
      end = 0;

      for(int i=0; i < l.length - 1; ++i) {
        pos = Math.max(pos, l[i] + i);
        if (i == end) {
          count++;
          end = pos;
        }
      }
      return count;
    }
    
    // Median of two sorted arrays, found by binary search over the partition of the shorter one.
    public final double findMedianSorted(int as[], int bs[]){
        // Swapping puts the shorter array first, so the binary search runs over its partitions.
        if (as.length > bs.length)
            return findMedianSorted(bs, as);

        int lo = 0, hi = as.length;
        int len = as.length + bs.length;
        int cut1, cut2;
        while (lo <= hi) {
            cut1 = (lo + hi) / 2;
            // cut1 items from as plus cut2 from bs always form the left half, (len + 1) / 2 items,
            // so for odd len its largest item is the median.
            cut2 = (len + 1)/2 - cut1;

            if (cut1 < hi && bs[cut2 - 1] > as[cut1])
                lo = cut1 + 1;
            else if (cut1 > lo && as[cut1 - 1] > bs[cut2])
                hi = cut1 - 1;
            else {
                // Example: {1,3} and {2} swap to as {2} and bs {1,3}; the search settles at cut1 1
                // and cut2 1, the left maximum is 2, and len 3 is odd, so the result is 2.
                int l, r;
                if (cut1 == 0)
                    l = bs[cut2 - 1];
                else if (cut2 == 0)
                    l = as[cut1 - 1];
                else
                    l = Math.max(as[cut1 - 1], bs[cut2 - 1]);

                if ((len % 2) == 1)
                    return l;

                if (cut1 == as.length)
                    r = bs[cut2];
                else if (cut2 == bs.length)
                    r = as[cut1];
                else
                    r = Math.min(bs[cut2], as[cut1]);
                // Even totals average the largest left item and the smallest right item in
                // floating point.
                return (l + r) / 2.0;
            }
        }
        return .0;
    }
    
    public final String encodeSegments(String value, final int segmentLength)
    {
      String inputStr = value;
      // Values no longer than segmentLength get the fixed one-character fallback.
      if (inputStr.length() <= segmentLength)
      {
        return new String(new char[]{48});
      }
      StringBuilder sb = new StringBuilder();

      int initialIdx = 0;
      // Each window ends at i + segmentLength and starts just after the previous window's chosen
      // minimum, since initialIdx moves by 1 plus the relative matchIndex; this keeps every window
      // non-empty.
      for (int i = 0; i < value.length() - segmentLength; i++)
      {
        // Example: "1432219" with segmentLength 3 scans "1432", "4322", "21" and "9", picking 1,
        // 2, 1 and 9, each with findMinDigit's suffix.
        sb.append(findMinDigit(value.substring(initialIdx, i + segmentLength + 1)));
        initialIdx++;
        initialIdx += matchIndex;
      }
      inputStr = sb.toString();
      return trimLeadingZeros(inputStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates with no parent and caches the view. Later calls reuse it, but
        // first detach it from its old parent, since Android throws when a view that already has a
        // parent is added again.
        if (rootView == null) {
            stepSafely();
            rootView = inflater.inflate(getLayoutId(), null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        initViews();
        
        if (presenter != null)
        {
            presenter.execute();
        }
        bindData();
    }

    /**
     * getActivity() is null while the fragment is detached, so call this only while attached.
     */
    public void launchActivity(Intent intent) {
        getActivity().startActivity(intent);
    }
    
    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isReady() {
        return false;
    }
}
