package com.norvavel.gol.support;

import com.galnelor.keepfit.girl.R;

/**
 * Attribute sets of the schedule and progress views, as declared in res/values.
 */
public class ScheduleStyleables {
    /** Index 0 the compact flag. */
    public static final int[] MonthScheduleView = R.styleable.MonthScheduleView;
}
