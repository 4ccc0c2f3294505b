/*
 * Card view that hands circular-reveal behaviour to a RevealDelegate: each reveal getter and
 * setter, and startReveal and cancelReveal, forwards to that delegate, while draw() and isOpaque()
 * fall back to the normal CardView path when no delegate is set. The constructor does not assign
 * revealDelegate, so the field must be set before any forwarding method other than draw() or
 * isOpaque() is called.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;

public class BaseDialog extends CardView implements Revealable {
  public RevealDelegate revealDelegate;

  @Override
  public void startReveal() {
    revealDelegate.startReveal();
  }

  @Override
  public void cancelReveal() {
    revealDelegate.cancelReveal();
  }

  @Override
  public void draw(Canvas canvas) {
    // With a delegate present, drawing goes entirely through it and super.draw is skipped.
    if (revealDelegate != null) {
      revealDelegate.drawReveal(canvas);
      return;
    }
    super.draw(canvas);
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return revealDelegate.getOverlayDrawable();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return revealDelegate.getScrimColor();
  }

  @Override
  public Revealable.RevealInfo getRevealInfo() {
    return revealDelegate.getRevealInfo();
  }

  @Override
  public boolean isOpaque() {
    if (revealDelegate != null) {
      return revealDelegate.isRevealOpaque();
    }
    return super.isOpaque();
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    revealDelegate.setOverlayDrawable(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    revealDelegate.setScrimColor(color);
  }

  @Override
  public void setRevealInfo(Revealable.RevealInfo revealInfo) {
    revealDelegate.setRevealInfo(revealInfo);
  }

  protected BaseDialog(Context context) {
    super(context);
  }
}
