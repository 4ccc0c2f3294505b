/*
 * Callback interface that is handed a CalendarPickerView when a result is delivered.
 */
package com.norvavel.gol.support;

public interface ResultListener {
     void onResult(CalendarPickerView calendarPickerView);
}
