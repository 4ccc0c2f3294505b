/*
 * Extends AttributesBase with float accessors for X offset, Y offset, scale and rotation, each as
 * a getter and setter, plus a getter for alpha.
 */
package com.norvavel.gol.support;

public class FloatAttributes extends AttributesBase {

  public float getOffsetX() {
    throw null;
  }

  public void setOffsetX(float t) {
    throw null;
  }

  public float getOffsetY() {
    throw null;
  }

  public void setOffsetY(float curve) {
    throw null;
  }

  public float getScale() {
    throw null;
  }

  public void setScale(float scale) {
    throw null;
  }

  public float getRotation() {
    throw null;
  }

  public void setRotation(float rot) {
    throw null;
  }

  public float getAlpha() {
    throw null;
  }
}
