/*
 * Resource check that treats an id as valid exactly when ResourceLookup.DEFAULT finds a non-null
 * entry for it.
 */
package com.norvavel.gol.support;

public final class ResourceExistsChecker implements ResourceChecker {
    public static final ResourceChecker INSTANCE = new ResourceExistsChecker();

    public final boolean isValid(int id) {
        return ResourceLookup.DEFAULT.find(id) != null;
    }
}
