/*
 * Registry of ValueListener executors that is itself a ValueListener, turning each received int
 * into a ValueNotifier passed to the inherited dispatch.
 */
package com.norvavel.gol.support;

import java.util.Set;

public final class ReminderEventSource extends ListenerRegistry<ValueListener> implements ValueListener {
    public ReminderEventSource(Set<ExecutorHolder<ValueListener>> executors) {
        super(executors);
    }

    @Override
    public final void onValue(final int value) {
        dispatch(new ValueNotifier(value));
    }
}
