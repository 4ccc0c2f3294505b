/*
 * Checked exception that carries either a message or a wrapped cause.
 */
package com.norvavel.gol.support;

public final class ApiException extends Exception {
  public ApiException(String message) {
    super(message);
  }

  public ApiException(Exception cause) {
    super(cause);
  }
}
