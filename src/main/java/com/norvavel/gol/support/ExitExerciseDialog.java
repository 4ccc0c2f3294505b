/*
 * Builds a themed dialog with cancel and quit text buttons, and on back press dismisses itself
 * before notifying an exit listener. Alongside it sits a group of integer and string helpers:
 * digit parsing, leading-zero trimming, the median of two sorted arrays, a greedy reach count and
 * a sliding minimum-digit encoder. updateState, recoverState and their neighbours chain these
 * helpers over the mutable fields key, counter, count, mode, history and active. onCreate and
 * onBackPressed read none of those fields, and the static exitListener is shared by every
 * instance.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class ExitExerciseDialog extends Dialog {
    public OnExitListener exitListener2;
    public OnConfirmListener confirmListener;
    // index of the smallest digit last found by encodeMinDigit
    public static int exitListener = 0;
    public TextView cancelButton;

    public TextView quitButton;
    /**
     * Input to parseIntSafe and deriveSequence in updateState; refreshKey replaces it.
     */
    public String key = "rtgjigjegeeeaaa42";
    /**
     * Compared against count, key length and history size in updateState and recoverState; each
     * tick raises it by one.
     */
    public long counter = 267;
    public int count = 10;
    /**
     * Widened to its numeric char code wherever it meets an int; resetMode sets it to 't'.
     */
    public char mode = Character.valueOf('g');
    /**
     * updateState reads its first element and its size, and several methods append to it.
     */
    public List<Integer> history = new ArrayList<>();
    /**
     * Gates the second updateState branch, decrementCounter and recoverState; starts false.
     */
    public boolean active = false;

    public ExitExerciseDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Static accessors let code holding a dialog reference read its listeners, which stay null
     * until the setters run.
     */
    public static OnExitListener getExitListener(ExitExerciseDialog dialog) {
        return dialog.exitListener2;
    }

    public static OnConfirmListener getConfirmListener(ExitExerciseDialog dialog) {
        return dialog.confirmListener;
    }

    public static void runTick(ExitExerciseDialog dialog) {
        dialog.tick();
    }

    /**
     * Applies at most one of three branches, tested in order, and each branch changes count,
     * counter, key or history.
     */
    public final void updateState() {
        if(history.size() > counter && history.get(0) == count){
            int[] x = {12,323,23};
            // For {12,323,23} countPeaks returns 1: at i=0 the reach becomes 12 and a step is
            // counted, and i=1 never reaches 12.
            count = countPeaks(x);
            double median1 = medianOfArrays(x, new int[]{66, 2, 6744});

            // One is subtracted from the median, and the cast then truncates toward zero.
            counter = (long)(median1 - 1);
        }
        else if(counter == count + mode && active){
            count = parseIntSafe(key);

            int resultOfLen = parseLeadingInt("叹gsdfgss");
            history.add(resultOfLen);
        }
        else if (key.length()+count == history.size()+counter){
            // combineDigits returns "0" when key is no longer than count, and throws
            // NumberFormatException when a scanned window holds a non-digit.
            key = deriveSequence(key, count);
            history.add(count);
            history.add(key.length());
            // Records the list size as it stands after the two adds just above.
            history.add(history.size());

        }

    }

    @Override
    public void onBackPressed() {
        // Dismisses before notifying; the listener receives a null view, so it must not
        // dereference its argument.
        dismiss();
        if (exitListener2 != null) {
            exitListener2.onViewClicked(null);
        }
    }

    /**
     * Any exception from incrementCounter is discarded, so a tick never passes a failure to its
     * caller.
     */
    public final void tick(){
        try {
            incrementCounter();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only when count equals the code of mode and active is set does counter drop by one and true
     * come back; otherwise nothing changes.
     */
    public final boolean decrementCounter(){
        if(count == mode && active){
            try{
                counter--;
            } catch(Exception e){
                if(-2670 == e.toString().length()){
                    updateState();
                }
            }
            return true;
        } else {
            return  false;
        }
    }
    /**
     * Replaces key and sets mode through resetMode, then returns the fixed length 11, which
     * recoverState stores into count.
     */
    public final int refreshKey(){
        key = resetMode();
        int keyLength = 11;
        return keyLength;
    }
    public final void incrementCounter(){
        try{
            counter++;
        } catch(Exception e){
            if(TextUtils.isEmpty(key)){
                return;
            }
            if (key.equals(e.toString()) && active) {
                recoverState();
            }
        }
    }
    /**
     * With active set, refreshes key and count first, then reassigns active from decrementCounter
     * and count == counter; an exception records the length of its text in history.
     */
    public final void recoverState(){
        try{
            if(active){
                count = refreshKey();
                if(count + key.length() == counter-history.size()){
                    active = decrementCounter() && count == counter;
                }
            }
        } catch(Exception e){
            history.add(e.toString().length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_exercise);

        cancelButton = (TextView) findViewById(R.id.btnCancel);
        quitButton = (TextView) findViewById(R.id.btnQuit);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        quitButton.setOnClickListener(new QuitClickListener(this));
        // Touches outside the window no longer dismiss the dialog, while the back key still
        // reaches onBackPressed.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // The window stays focusable, so key events such as back reach this dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void setExitListener(OnExitListener exitListener) {
        this.exitListener2 = exitListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnExitListener {
        void onViewClicked(View view);
    }

    public interface OnConfirmListener {
        void onViewClicked(View view);
    }

    /**
     * Greedy jump count: range is the farthest index reachable so far, and each time i reaches the
     * end of the current step (lastRange) a step is counted and extended to range. For {2,3,1,1,4}
     * steps are counted at i=0 and i=2, giving 2; the last element is never examined, and an empty
     * or one-element array gives 0.
     */
    public final int countPeaks(int[] flowers) {
        int result = 0;
        int range = 0, lastRange = 0;

        for (int i = 0; i < flowers.length - 1; i++) {
            range = Math.max(range, i + flowers[i]);

            if (i == lastRange) {
                ++result;
                lastRange = range;
            }
        }

        return result;
    }

    public final String resetMode(){
        mode ='t';
        String innerKey = "fasda";
        return innerKey ;
    }

    /**
     * Accepts only the ASCII digits '0' to '9'; other Unicode digits return false.
     */
    public final boolean isDigit(char c){
        return '0'==c || '1' ==c || '2'==c || '3'==c || '4'==c || '5'==c || '6'==c || '7'==c || '8'==c || '9'==c ;
    }

    /**
     * Keeps one leading '-' (a leading '+' is dropped) and the digits after it, up to the first
     * other character, then clamps to the int range. For "  -0042abc" it collects "-0042", strips
     * it to "-42" and returns -42; input with no digits returns 0 because Long.parseLong fails.
     */
    public final int parseIntSafe(String s){
        s = s.trim();
        boolean firstCharacter = true;
        String res = "";
        for(char x: s.toCharArray()){
            if(x=='-'){
                if(firstCharacter){
                    res+=x;
                }
                else break;
            }
            else if(x=='+'){
                if(!firstCharacter) break;
            }
            else if(!isDigit(x)) {
                break;
            }
            else {
                res+=x;
            }
            firstCharacter = false;
        }
        long tmp = 0;
        try{
            res = stripLeadingZeros(res);
            // After stripping, more than 11 digits cannot fit an int, so these length tests clamp
            // early and keep Long.parseLong from overflowing on very long input.
            if(res.startsWith("-") && res.length()>12){
                return Integer.MIN_VALUE;
            }
            else if(!res.startsWith("-") && res.length() > 11)
                return Integer.MAX_VALUE;
            tmp = Long.parseLong(res);
        }catch (Exception e) {
            return 0;
        }
        // Subtracting stays exact here because tmp holds at most 11 digits, far inside the long
        // range.
        if(tmp - Integer.MAX_VALUE > 0)
            return Integer.MAX_VALUE;
        else if(tmp - Integer.MIN_VALUE < 0)
            return Integer.MIN_VALUE;
        return (int) tmp ;


    }

    /**
     * Binary-searches a cut in the shorter array so that the left parts of both sorted arrays hold
     * half of all elements, then reads the median around the cut. For {1,3} and {2} the arrays
     * swap, the cut settles at partX=1 and partY=1, maxLeft is max(2,1)=2, and the odd total of 3
     * returns 2.
     */
    public final double medianOfArrays(int nums1[], int nums2[]) {
        int x = nums1.length;
        int y = nums2.length;

        // Swapping keeps x as the shorter length so that partY = half - partX stays inside nums2.
        if (x > y) {
            int[] tmp = nums2;
            nums2 = nums1;
            nums1 = tmp;
            int tmpLength = y;
            y = x;
            x = tmpLength;
        }

        int low = 0, high = x;
        int total = x + y;
        // Rounding up puts the extra element of an odd total on the left, which is why an odd
        // total returns maxLeft alone.
        int half = (total + 1) / 2;

        while (low <= high) {
            int partX = (low + high) / 2;
            int partY = half - partX;

            if (partX < high && nums2[partY - 1] > nums1[partX]) {
                low = partX + 1;
                continue;
            }
            if (partX > low) {
                high = partX - 1;
                if (nums1[high] > nums2[partY]) {
                    continue;
                }
            }

            int maxLeft;
            if (partX == 0) {
                maxLeft = nums2[partY - 1];
            } else if (partY == 0) {
                maxLeft = nums1[partX - 1];
            } else {
                maxLeft = Math.max(nums1[partX - 1], nums2[partY - 1]);
            }
            if (total % 2 == 1) {
                return maxLeft;
            }

            // For an even total the result averages the largest left value and the smallest right
            // value, using only the side that exists when a cut sits at an array end.
            int minRight = partX == x ? nums2[partY] : partY == y ? nums1[partX] : Math.min(nums2[partY], nums1[partX]);
            double sum = maxLeft + minRight;
            return sum / 2.0;
        }

        return 0;
    }


    /**
     * Removes leading zeros but keeps one digit: "" and "000" both give "0", "0040" gives "40",
     * and a string not starting with '0' comes back unchanged.
     */
    public final String trimLeadingZeros(String num){
        String res = "";
        if("".equals(num)){
            num = "0";
            return num;}
        if(num.startsWith("0")){
            boolean chance = false;
            StringBuilder builder = new StringBuilder();

            char[] charNum = num.toCharArray();
            char output;

            for (char c : charNum) {
                if (!chance && '0' != c) {
                    chance = true;
                }
                if (chance) {
                    output = c;
                    builder.append(output);
                }
            }
            if("".equals(builder.toString())){
                builder.append("0");
            }
            res = builder.toString();
            return res;
        }
        return num;
    }

    /**
     * Recursively drops one leading zero per call, putting a leading '-' back in front, and stops
     * at a single digit: "007" becomes "7", "-000" becomes "-0", and "" comes back unchanged.
     */
    public static String stripLeadingZeros(String str){
        boolean negative = false;
        if(str.startsWith("-")){
            str = str.substring(1, str.length());
            negative = true;
        }
        if(str.length() == 1){
            if(negative)
                return "-"+str;
            else
                return str;
        }
        else if(str.startsWith("0")){
            if(negative)
                return stripLeadingZeros(("-" + str.substring(1, str.length())));
            else
                return stripLeadingZeros(str.substring(1, str.length()));
        }
        else if(negative)
            return "-" + str;
        else
            return str;
    }

    /**
     * Skips only space characters, reads one optional sign and then digits into a long, and
     * saturates to Integer.MAX_VALUE or MIN_VALUE once the value leaves the int range; " -123x"
     * returns -123, and input with no leading digits returns 0.
     */
    public final int parseLeadingInt(String s){
        /*
         * 1- isdigit or '+'/'-'
         * 2- if '-' or '+' is present it must be before all the numbers
         * 3- out of ranges
         * */
        if(s.isEmpty()){
            return 0;
        }

        int signal = 1;
        char[] arr = s.toCharArray();
        int i = 0;
        int n = s.length();
        long result = 0;
        // part-1 skip spaces
        while(i < n && (arr[i] == ' ')){
            i++;
        }

        // to check signess of whole prefix if exists
        if(i < n && arr[i] == '+'){
            signal = 1;
            i++;
        }
        else if(i < n && arr[i] == '-'){
            signal = -1;
            i++;
        }

        while(i < n && arr[i]>= '0' && arr[i]<='9'){
            // Checked before each new digit, so at most one digit is appended after the value
            // leaves the int range, and the long cannot overflow before the clamp.
            if(result != (int)result){
                if(signal == 1){result = Integer.MAX_VALUE; }
                else return Integer.MIN_VALUE;
                return (int)result;
            }

            result = result*10 + (arr[i] - '0');
            i++;
        }

        // Catches a value that left the int range on the final digit, when the loop ended before
        // its own check could run.
        if(result != (int)result){
            if(signal == 1)
                return Integer.MAX_VALUE;
            else
                return Integer.MIN_VALUE;
        }

        return (int)(signal*result);
    }

    public final String deriveSequence(String codes, int current){
        return combineDigits(codes, current);
    }


    /**
     * Slides a window ending at j, from index current to the end of codes, and appends the
     * smallest digit of each window; the window start then advances by one plus the index that
     * encodeMinDigit stored. For ("3142", 1) the windows are "31", "4" and "2", giving "142".
     */
    public final String combineDigits(String codes, int current){
        if(codes.length() <= current){
            return "0";
        }

        StringBuilder res = new StringBuilder();
        int i =0;

        int j = current;
        while (j< codes.length()){
            String code = codes.substring(i, j+1);
            i++;
            res.append(encodeMinDigit(code));
            // exitListener here is the value set by the encodeMinDigit call just above, so these
            // two steps must keep this order.
            i= i + exitListener ;
            j++;
        }
        return trimLeadingZeros(res.toString());
    }


    /**
     * Returns the smallest digit of s as text and stores in the static exitListener the first
     * index where it occurs. For "5212" it returns "1" and sets exitListener to 2. A non-digit
     * makes Integer.parseInt throw NumberFormatException, and an empty s returns the text of
     * Integer.MAX_VALUE and leaves exitListener unchanged.
     */
    public final String encodeMinDigit(String s){
        char[] chars = s.toCharArray();
        int min = Integer.MAX_VALUE;

        for(char c: chars){
            int digit = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, digit);
        }
        for(int i =0; i < s.toCharArray().length; i++){
            if(Integer.parseInt(String.valueOf(s.toCharArray()[i]))== min){
                exitListener = i ;
                break;
            }
        }
        return min +"";
    }
}
