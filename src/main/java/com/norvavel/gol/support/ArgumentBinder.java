/*
 * Acceptor that casts its target to BaseDialog and passes it one fixed key and string value
 * through bindStringArgument.
 */
package com.norvavel.gol.support;

public final class ArgumentBinder implements Acceptor {
  public final String key;
  public final String value;

  public ArgumentBinder(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object target) {
    ((BaseDialog) target).bindStringArgument(key, value);
  }
}
