/*
 * Holds an error info object, a label and a value; apply casts its target to BindTarget and passes
 * all three to bind, throwing ClassCastException for any other type.
 */
package com.norvavel.gol.support;

public final class BoundCallback implements Acceptor {

    @Override
    public final void apply(Object target) {
        ((BindTarget) target).bind(this.target, this.label, this.value);
    }

    public final AdErrorInfo target;
    public final String label;
    public final String value;

    public BoundCallback(AdErrorInfo target, String label, String value) {
        this.target = target;
        this.label = label;
        this.value = value;
    }
}
