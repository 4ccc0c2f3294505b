/*
 * Checks that FitProgressBar's filled width is the measured 400 px scaled by progress over max,
 * truncated, and is zero when max is zero.
 */
package com.ralsania.base.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FitProgressBarTest {

    @Test
    public void filledWidthIsTheShareOfTheBarAndAZeroMaxDrawsNone() {
        FitProgressBar bar = new FitProgressBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888));

        // A zero max with positive progress must give a width of 0 instead of failing.
        bar.setMax(0);
        bar.setProgress(5);
        bar.draw(canvas);
        assertEquals(0, bar.currentWidth);

        bar.setMax(120);
        bar.setProgress(30);
        bar.draw(canvas);
        // 400 * 30 / 120 = 100.
        assertEquals(100, bar.currentWidth);
        bar.setProgress(1);
        bar.draw(canvas);
        // 400 * 1 / 120 = 3.33, truncated to 3.
        assertEquals(3, bar.currentWidth);
    }
}
