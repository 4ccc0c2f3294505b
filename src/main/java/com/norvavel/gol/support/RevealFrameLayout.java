/*
 * FrameLayout that hands circular-reveal drawing and state to a RevealDelegate, forwarding reveal
 * info, scrim colour, overlay drawable and the cache calls. draw and isOpaque fall back to
 * FrameLayout behaviour while delegate is null. The other forwarding methods use delegate
 * directly, so it must be assigned before they are called.
 */
package com.norvavel.gol.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout implements Revealable {
  public RevealDelegate delegate;

  @Override
  public void buildRevealCache() {
    this.delegate.buildRevealCache();
  }

  @Override
  public void destroyRevealCache() {
    this.delegate.destroyRevealCache();
  }

  @Override
  @SuppressLint("MissingSuperCall")
  public void draw(Canvas canvas) {
    // When a delegate exists it handles the whole draw call in place of super.draw, which is why
    // the missing-super-call lint is suppressed.
    if (this.delegate != null) {
      this.delegate.draw(canvas);
      return;
    }
    super.draw(canvas);
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return this.delegate.getOverlayDrawable();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return this.delegate.getScrimColor();
  }

  @Override
  public RevealInfo getRevealInfo() {
    return this.delegate.getRevealInfo();
  }

  @Override
  public boolean isOpaque() {
    if (this.delegate != null) {
      return this.delegate.isOpaque();
    }
    return super.isOpaque();
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    this.delegate.setOverlayDrawable(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    this.delegate.setScrimColor(color);
  }

  @Override
  public void setRevealInfo(RevealInfo revealInfo) {
    this.delegate.setRevealInfo(revealInfo);
  }

  protected RevealFrameLayout(Context context) {
    super(context);
  }
}
