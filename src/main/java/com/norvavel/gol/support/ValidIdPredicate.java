package com.norvavel.gol.support;

/**
 * Stateless ResourceChecker that accepts an int only when ResourceKind.fromValue maps it to a
 * non-null kind. INSTANCE is a shared instance.
 */
public final class ValidIdPredicate implements ResourceChecker {

  public static final ResourceChecker INSTANCE = new ValidIdPredicate();

  @Override
  public final boolean isValid(int range) {
      return ResourceKind.fromValue(range) != null;
  }
}
