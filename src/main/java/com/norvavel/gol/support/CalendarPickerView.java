/*
 * Declares a listener setter, an item-height getter and a current-position getter.
 */
package com.norvavel.gol.support;

public interface CalendarPickerView {

    void setCaledarTopViewChangeListener(ResultListener listener);

    int getItemHeight();

    int[] getCurrentSelectPositon();

}
