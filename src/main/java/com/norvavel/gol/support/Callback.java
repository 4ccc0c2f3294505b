package com.norvavel.gol.support;

/**
 * A simple callback interface.
 */
public interface Callback {
  /**
   * Single abstract method, so a lambda can implement it.
   */
  void execute();
}
