/*
 * A stateless ResourceChecker singleton that treats a code as valid exactly when
 * CodeRegistry.lookup finds a non-null entry for it.
 */
package com.norvavel.gol.support;

public final class ValidityChecker implements ResourceChecker {

    public static final ResourceChecker INSTANCE = new ValidityChecker();

    @Override
    public final boolean isValid(int code) {
        return CodeRegistry.lookup.find(code) != null;
    }
}
