/*
 * Task source that runs each added completion callback on the given executor, wrapped in a
 * CompletionRunnable, as long as a listener is set.
 */
package com.norvavel.gol.support;

import java.util.concurrent.Executor;

public final class ListenableTask<TResult> implements TaskSource<TResult> {

  public final Object lock = new Object();

  public final Executor executor;

  public OnCompleteListener<TResult> listener;

  public ListenableTask(Executor executor, OnCompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void addOnCompleteListener(OnCompleteCallback<TResult> callback) {
    // The listener is read under the lock, but the callback is dispatched after the lock is
    // released. If the listener is null, the callback is dropped without running.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new CompletionRunnable(this, callback));
  }

}
