/*
 * Provides an ExecutorHolder with Cache.DEFAULT, built around a factory lambda that calls create()
 * on a Session taken from sessionProvider. The holder is passed through a null check before
 * return.
 */
package com.norvavel.gol.support;

public final class SessionProvider implements Provider {
    public final ViewBundle module;
    public final TypedProvider<Session> sessionProvider;

    public SessionProvider(ViewBundle module, TypedProvider<Session> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        Session session = sessionProvider.get();
        // The lambda defers session.create() until the factory is invoked.
        ExecutorHolder holder = new ExecutorHolder<>((ValueFactory) () -> session.create(), Cache.DEFAULT);
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
