/*
 * Checks where BMIView places its indicator for a BMI value when the view is measured at 1000 by
 * 200 pixels. markerAt sets the value and reads indicatorX back. The tests compare that position
 * with the zone boundaries, the clamped ends and the right end of the drawn bar.
 */
package com.norvavel.gol.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BMIViewTest {

    private float markerAt(BMIView view, float bmi) {
        view.setBMIValue(bmi);
        return view.indicatorX;
    }

    @Test
    public void markerSitsOnTheZoneBoundariesAndOnlyMovesRight() {
        BMIView view = new BMIView(RuntimeEnvironment.getApplication());
        // The expected positions below hold for this 1000-pixel width.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        int pad = view.paddingLeft;
        // Boundaries of the drawn zones: 15 | 18.5 | 24 | 27 | 32 | 40.
        assertEquals(pad, markerAt(view, 15f), 0.01f);
        // Each zone gets 40 pixels per BMI unit at this width: 3.5 units up to 18.5 is 140, 5.5
        // more up to 24 is 360, 3 more up to 27 is 480, and 5 more up to 32 is 680.
        assertEquals(140 + pad, markerAt(view, 18.5f), 0.01f);
        assertEquals(360 + pad, markerAt(view, 24f), 0.01f);
        assertEquals(480 + pad, markerAt(view, 27f), 0.01f);
        assertEquals(680 + pad, markerAt(view, 32f), 0.01f);
        // Out-of-scale values are held at the ends.
        assertEquals(pad, markerAt(view, 10f), 0.01f);
        assertEquals(markerAt(view, 40f), markerAt(view, 55f), 0.01f);

        // Stepping by 0.25 across the whole scale checks that no value between boundaries puts the
        // marker left of the marker for a smaller value.
        float last = -1;
        for (float bmi = 15f; bmi <= 40f; bmi += 0.25f) {
            float x = markerAt(view, bmi);
            assertTrue("BMI " + bmi + " at " + x + " left of " + last, x >= last);
            last = x;
        }
    }

    @Test
    public void markerAtFortyStaysOnTheBar() {
        BMIView view = new BMIView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // The bar ends paddingLeft before the right edge, as onDraw draws it.
        assertEquals(1000 - view.paddingLeft, markerAt(view, 40f), 0.01f);
    }
}
