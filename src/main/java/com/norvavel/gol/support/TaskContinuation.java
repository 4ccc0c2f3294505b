/*
 * Listener that runs a continuation once a task completes. onComplete wraps this listener and the
 * finished task in a TaskRunnable and submits it to the stored executor, so the work runs wherever
 * that executor runs it. The static getters return the continuation function and the pending next
 * task.
 */
package com.norvavel.gol.support;

import java.util.concurrent.Executor;

public final class TaskContinuation<TResult, TContinuationResult> implements TaskListener<TResult> {
    public final Continuation<TResult, TContinuationResult> continuationFn;
    public final PendingTask<TContinuationResult> nextTask;
    public final Executor executor;

    public TaskContinuation(Executor executor, Continuation<TResult, TContinuationResult> continuationFn, PendingTask<TContinuationResult> nextTask) {
        this.executor = executor;
        this.continuationFn = continuationFn;
        this.nextTask = nextTask;
    }

    @Override
    public final void onComplete(Task<TResult> result) {
        this.executor.execute(new TaskRunnable(this, result));
    }

    public static Continuation getContinuationFn(TaskContinuation taskContinuation) {
        return taskContinuation.continuationFn;
    }

    public static PendingTask getNextTask(TaskContinuation taskContinuation) {
        return taskContinuation.nextTask;
    }
}
