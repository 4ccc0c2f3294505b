/*
 * Declares an empty public class with no fields or methods.
 */
package com.norvavel.gol.support;

public class EmptyStub {}
