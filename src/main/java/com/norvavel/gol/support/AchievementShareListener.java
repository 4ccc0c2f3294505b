package com.norvavel.gol.support;

import android.content.Intent;
import android.view.View;

/**
 * Share button of the achievement dialog: shares the badge's text through the system chooser.
 */
public class AchievementShareListener implements View.OnClickListener {

    public final AchievementDialog dialog;

    public AchievementShareListener(AchievementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, dialog.titleText + ": " + dialog.tipText);
        dialog.getContext().startActivity(Intent.createChooser(sendIntent, dialog.titleText));
    }
}
