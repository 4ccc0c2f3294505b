/*
 * A process-wide client that queues IPC requests onto a MessengerConnection and returns the Task
 * that each request completes. getInstance lazily creates one shared instance that runs on a
 * single-thread scheduled executor. enqueue swaps in a new connection whenever the current one
 * refuses a request. Request IDs come from a synchronized counter that starts at 1. Static
 * accessors expose the scheduler and the application context to collaborating classes.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public final Context appContext;
    public final ScheduledExecutorService scheduler;
    public int nextId = 1;
    public MessengerConnection queue = new MessengerConnection(this, null);

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
        // Keeping only the application context avoids holding on to an Activity that a caller may
        // pass in.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so the offer and any swap to a fresh connection happen as one step relative to
     * other callers.
     */
    public final synchronized <T> Task<T> enqueue(IpcRequest<T> request) {
        // Level 3 is Log.DEBUG; the request text is built only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing " + String.valueOf(request));
        }
        // A connection that no longer accepts requests is replaced by a fresh one.
        if (!this.queue.offer(request)) {
            MessengerConnection next = new MessengerConnection(this, null);
            this.queue = next;
            next.offer(request);
        }
        return request.completionSource.getTask();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerIpcClient(context, Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("MessengerIpcClient")));
        }
        return instance;
    }

    public static ScheduledExecutorService getScheduler(MessengerIpcClient client) {
        return client.scheduler;
    }

    public final Task<Bundle> sendRequest(int i, Bundle bundle) {
        // Each call takes a fresh ID from nextRequestId before the request is queued.
        return enqueue(new BundleRequest(nextRequestId(), 1, bundle));
    }

    /**
     * IDs rise by one per call. After Integer.MAX_VALUE the counter wraps around to negative
     * values.
     */
    public final synchronized int nextRequestId() {
        int i;
        i = this.nextId;
        this.nextId = i + 1;
        return i;
    }

    public static Context getContext(MessengerIpcClient client) {
        return client.appContext;
    }
}
