package com.norvavel.gol.support;

import java.io.Serializable;

/**
 * Base of the rows the app reads from its database, so that they can travel in an Intent.
 */
public class StateBase implements Serializable {
}
