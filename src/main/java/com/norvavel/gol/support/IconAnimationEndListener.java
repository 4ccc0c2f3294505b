/*
 * Animator listener that runs when an achievement icon animation ends. It swaps the image view to
 * the final drawable, then stores isPlayAnimation = true for the record at the given index through
 * AchievementDatabase, using the fragment's context.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ContentValues;
import android.widget.ImageView;

public class IconAnimationEndListener extends AnimatorListenerAdapter {

    public final AchievementFragment fragment;
    public final ImageView imageView;
    public final int imageResId;
    public final int index;

    public IconAnimationEndListener(AchievementFragment fragment, ImageView imageView, int imageResId, int index) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.imageResId = imageResId;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setImageResource(imageResId);
        ContentValues values = new ContentValues();
        values.put("isPlayAnimation", true);
        // The update is keyed by index alone, so it affects whichever rows updateByTypeIndex
        // matches for that index.
        AchievementDatabase.getInstance(fragment.getContext()).updateByTypeIndex(values, index);
    }
}
