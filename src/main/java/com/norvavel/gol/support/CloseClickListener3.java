/*
 * Click listener that finishes the AdActivity_91p it was given, closing that screen when its bound
 * view is clicked.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.AdActivity_91p;

public class CloseClickListener3 implements View.OnClickListener {
  public final AdActivity_91p activity;

  public CloseClickListener3(AdActivity_91p activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
