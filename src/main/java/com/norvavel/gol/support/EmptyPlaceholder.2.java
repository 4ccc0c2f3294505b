package com.norvavel.gol.support;

/**
 * Declares no fields or methods.
 */
public class EmptyPlaceholder {
}
