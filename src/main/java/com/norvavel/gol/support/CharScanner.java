/*
 * A single-method contract that scans a char array against a PointValue and returns an int.
 */
package com.norvavel.gol.support;

import lecho.lib.hellocharts.model.PointValue;

public interface CharScanner {
    int scan(char[] chars, PointValue matchRange);
}
