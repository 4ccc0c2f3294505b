/*
 * Forwards each wheel selection's index to DaySelectorDialog.setSelectedDay for the dialog given
 * at construction, ignoring the item text.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.widget.WheelView;

public class WheelItemListener extends WheelView.OnItemSelectedListener {
    public final DaySelectorDialog owner;
    public WheelItemListener(DaySelectorDialog daySelectorDialog) {
        owner = daySelectorDialog;
    }

    @Override
    public void onItemSelected(int index, String item) {
        DaySelectorDialog.setSelectedDay(owner, index);
    }
}
