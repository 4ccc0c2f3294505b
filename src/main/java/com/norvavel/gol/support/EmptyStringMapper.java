/*
 * Mapper that ignores its input and returns the empty string, shared through INSTANCE.
 */
package com.norvavel.gol.support;

public final class EmptyStringMapper implements ValueMapper {
  public static final ValueMapper INSTANCE = new EmptyStringMapper();

  @Override
  public final Object apply(Object input) {
    return "";
  }
}
