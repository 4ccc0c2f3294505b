/*
 * Hands its fixed Dependency to each object given to inject; that object must be a Receiver or the
 * cast throws ClassCastException.
 */
package com.norvavel.gol.support;

public final class MemberInjector
        implements Acceptor {
    public final Dependency dependency;

    public MemberInjector(Dependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public final void inject(Object object) {
        Receiver receiver = (Receiver) object;
        receiver.receive(dependency);
    }
}
