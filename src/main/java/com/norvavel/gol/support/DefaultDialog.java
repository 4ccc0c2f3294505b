/*
 * Concrete AbstractDialog subclass that adds no members and keeps all inherited behaviour.
 */
package com.norvavel.gol.support;

public class DefaultDialog extends AbstractDialog {
}
