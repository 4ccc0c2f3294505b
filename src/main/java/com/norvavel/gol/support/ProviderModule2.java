/*
 * Empty final class with no fields or methods; it carries no state.
 */
package com.norvavel.gol.support;

public final class ProviderModule2 {}
