/*
 * Builds the detail view in onCreate, when the dialog is first shown, and looks up each text and
 * the video by the play item's id at that moment. The item passed to the constructor therefore
 * fixes everything the dialog shows.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

/**
 * Details of one exercise in a dialog: its name, description and demo video (fitness_name_&lt;id&gt;,
 * fitness_desc_&lt;id&gt;, motion_&lt;id&gt;), shown from the workout preview and the player. The back
 * icon closes it.
 */
public class ItemDetailDialog extends Dialog {

    public final ActionData.PlayItem playItem;
    public VideoTextureView videoView;
    public TextView exerciseName;
    public TextView exerciseDesc;
    public TextView topTitle;

    public ItemDetailDialog(Context context, ActionData.PlayItem playItem) {
        super(context, R.style.dialog);
        this.playItem = playItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privew__91p__tail);
        videoView = findViewById(R.id.quickVideoView);
        exerciseName = findViewById(R.id.exerciseName);
        exerciseDesc = findViewById(R.id.exerciseDesc);
        topTitle = findViewById(R.id.topTitle);
        findViewById(R.id.iconBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Context context = getContext();
        // getIdentifier returns 0 when no such string exists, and getString then throws, so each
        // id needs a matching name string; the upper-cased name fills both the title bar and the
        // name line.
        String name = context.getString(context.getResources().getIdentifier("fitness_name_" + playItem.getId(), "string", context.getPackageName())).toUpperCase();
        exerciseName.setText(name);
        topTitle.setText(name);
        // setText with an int takes it as a string resource id, so the description text is looked
        // up rather than shown as a number.
        exerciseDesc.setText(context.getResources().getIdentifier("fitness_desc_" + playItem.getId(), "string", context.getPackageName()));
        // The android.resource URI points the video view at the raw resource named motion_
        // followed by the id.
        videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/raw/motion_" + playItem.getId()));
    }
}
