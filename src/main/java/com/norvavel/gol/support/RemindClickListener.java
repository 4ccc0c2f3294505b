package com.norvavel.gol.support;

import android.content.Context;
import android.view.View;

import com.norvavel.gol.wu9.activitys.NotifyFemActivity_91p;

/**
 * Remind entry of the finish screen and of its "more" popup: opens the reminder screen, and
 * closes the popup it came from.
 */
public class RemindClickListener implements View.OnClickListener {

    public final FinishMorePopup popup;
    public final Context context;

    public RemindClickListener(Context context) {
        this(null, context);
    }

    public RemindClickListener(FinishMorePopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        TextCounter.startActivity(context, NotifyFemActivity_91p.class);
        if (popup != null) {
            popup.dismiss();
        }
    }
}
