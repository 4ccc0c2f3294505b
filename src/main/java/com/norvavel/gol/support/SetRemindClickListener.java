/*
 * Click handler that stores true under the tag_open_set_remind preference key, then dismisses the
 * reminder dialog it was built with.
 */
package com.norvavel.gol.support;

import android.view.View;

public class SetRemindClickListener implements View.OnClickListener {
    public final RemindDialog dialog;

    public SetRemindClickListener(RemindDialog remindDialog) {
        this.dialog = remindDialog;
    }

    public void onClick(View view) {
        Prefs.getInstance().putBoolean("tag_open_set_remind", true);
        this.dialog.dismiss();
    }
}
