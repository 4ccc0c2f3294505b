/*
 * A provider of ProvidedItem instances that declares no members of its own.
 */
package com.norvavel.gol.support;

public final class ProvidedItemSource implements InstanceProvider<ProvidedItem> {
}
