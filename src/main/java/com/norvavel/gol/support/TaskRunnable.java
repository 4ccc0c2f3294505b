/*
 * Runs one continuation in a task chain. If the source task was cancelled, the next task is
 * cancelled. Otherwise the continuation function is applied to the task, and the next task
 * receives either its result or the exception it threw.
 */
package com.norvavel.gol.support;

public final class TaskRunnable implements Runnable {
  public final TaskContinuation host;
  public final Task task;

  public TaskRunnable(TaskContinuation host, Task task) {
    this.host = host;
    this.task = task;
  }

  @Override
  public final void run() {
    TaskContinuation host = this.host;
    Task task = this.task;
    if (task.isCancelled()) {
      TaskContinuation.getNextTask(host).setCancelled();
    } else {
      Object result;
      try {
        result = TaskContinuation.getContinuationFn(host).apply(task);
      } catch (TaskException e) {
        // A TaskException wrapping an Exception passes on that cause, so the next task sees the
        // original error. With no cause, or a non-Exception cause, the TaskException itself is
        // passed on.
        if (e.getCause() instanceof Exception) {
          TaskContinuation.getNextTask(host).setException((Exception) e.getCause());
          return;
        }

        TaskContinuation.getNextTask(host).setException(e);
        return;
      } catch (Exception e) {
        TaskContinuation.getNextTask(host).setException(e);
        return;
      }

      // Called outside the try, so an exception thrown by setResult is not turned into an
      // exception on the next task.
      TaskContinuation.getNextTask(host).setResult(result);
    }
  }
}
