/*
 * Reacts to a time picked in a TimePickerDialog by storing the hour through setSelectedPosition
 * and the minute through setLastPosition on the host's activity. It then logs both values and
 * opens a RepeatDialog whose callback is the activity's adapterListener. The hour and minute are
 * stored before the repeat dialog is shown.
 */
package com.norvavel.gol.support;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

// 设置TimePickerDialog对象的监听类
public class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener {

    public final NotifyDialogHost host;

    public TimeSetListener2(NotifyDialogHost host) {
        this.host = host;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        NotifyFemActivity_91p.setSelectedPosition(host.activity, hourOfDay);
        NotifyFemActivity_91p.setLastPosition(host.activity, minute);

        DebugLog.logError("TAG", "onTimeSet   hourOfDay : " + hourOfDay + " , minute : " + minute);
        RepeatDialog repeatDialog = new RepeatDialog(host.activity);
        repeatDialog.setCallback(host.activity.adapterListener);
        repeatDialog.show();
    }
}
