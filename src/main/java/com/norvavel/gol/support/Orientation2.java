/*
 * Three orientation choices; the third names both axes together.
 */
package com.norvavel.gol.support;

public enum Orientation2 {
  HORIZONTAL,
  VERTICAL,
  HORIZONTAL_AND_VERTICAL
}
