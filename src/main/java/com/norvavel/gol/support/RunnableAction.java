/*
 * Adapts an ActionTask2 into a Runnable, so that its execute method runs wherever a Runnable is
 * accepted.
 */
package com.norvavel.gol.support;

public final class RunnableAction implements Runnable {
    public final ActionTask2 action;

    public RunnableAction(ActionTask2 actionTask2) {
        this.action = actionTask2;
    }

    public static Runnable wrap(ActionTask2 actionTask2) {
        return new RunnableAction(actionTask2);
    }

    @Override
    public final void run() {
        this.action.execute();
    }
}
