/*
 * Keeps a map from each listener to the Executor that should run it, and sends a callback to every
 * registered listener by handing a ListenerRunnable to that listener's executor. Registration and
 * dispatch both lock the registry instance, so a dispatch loops over a set of entries that cannot
 * change while it runs.
 */
package com.norvavel.gol.support;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class ListenerRegistry<ListenerT> {

        public final Map<ListenerT, Executor> listeners = new HashMap<>();

        public ListenerRegistry(Set<ExecutorHolder<ListenerT>> listeners) {
            registerAll(listeners);
        }

        public final synchronized void registerHolder(ExecutorHolder<ListenerT> holder) {
            putListener(holder.listener, holder.executor);
        }

        public final synchronized void putListener(ListenerT listener, Executor exec) {
            // Registering the same listener again replaces its executor, so one dispatch reaches
            // each listener once.
            listeners.put(listener, exec);
        }

        public final void registerAll(Set<ExecutorHolder<ListenerT>> listeners) {
            synchronized (this) {
                for (ExecutorHolder<ListenerT> holder : listeners)
                    registerHolder(holder);
            }
        }

        public final void dispatch(Acceptor<ListenerT> e) {
            synchronized (this) {
                for (Map.Entry<ListenerT, Executor> entry : listeners.entrySet()) {
                    ListenerT listener = entry.getKey();
                    Executor exec = entry.getValue();
                    exec.execute(new ListenerRunnable(e, listener));
                }
            }
        }
    }
