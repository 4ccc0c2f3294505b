/*
 * An Acceptor whose dispatch casts the target to Receiver, throwing ClassCastException for any
 * other type, and hands it the stored payload.
 */
package com.norvavel.gol.support;

public final class PayloadAcceptor implements Acceptor {
    public final ActionPayload payload;
    @Override
    public final void dispatch(Object target) {
        ((Receiver)target).receive((payload));
    }
    public PayloadAcceptor (  ActionPayload payload)
    {
        this.payload = payload;
    }
}
