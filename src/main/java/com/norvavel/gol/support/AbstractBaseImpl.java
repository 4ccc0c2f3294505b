/*
 * Empty abstract class that adds nothing beyond implementing Tagged2.
 */
package com.norvavel.gol.support;

public abstract class AbstractBaseImpl implements Tagged2 {
}
