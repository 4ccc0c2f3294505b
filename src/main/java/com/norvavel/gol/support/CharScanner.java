package com.norvavel.gol.support;

/**
 * It has one abstract method, so a lambda can implement it.
 */
public interface CharScanner {
    int scan(char[] chars, MatchRange matchRange);
}
