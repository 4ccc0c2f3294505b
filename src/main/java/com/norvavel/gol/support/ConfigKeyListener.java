/*
 * Declares an implementation of ConfigKey.Listener that adds no members of its own.
 */
package com.norvavel.gol.support;

public final class ConfigKeyListener implements ConfigKey.Listener {
}
