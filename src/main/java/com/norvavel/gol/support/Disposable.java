/*
 * Single-method contract for objects that release something when dispose is called.
 */
package com.norvavel.gol.support;

public interface Disposable {
  void dispose();
}
