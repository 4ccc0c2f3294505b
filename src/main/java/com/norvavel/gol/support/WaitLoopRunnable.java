/*
 * Runs a cleanup loop for an OkHttp connection pool. It repeatedly asks the pool to clean up and
 * then waits on the pool's monitor for the delay the pool returns.
 */
package com.norvavel.gol.support;

import okhttp3.internal.connection.RealConnectionPool;

public class WaitLoopRunnable implements Runnable {


    public final RealConnectionPool scheduler;


    public WaitLoopRunnable(RealConnectionPool scheduler) {
        this.scheduler = scheduler;
    }


    // Waits until the scheduler's next due time; a delay of -1 ends the loop.
    @Override
    public void run() {
        while (true) {
            long waitTimeNanos = this.scheduler.cleanup(System.nanoTime());
            if (waitTimeNanos == -1) {
                return;
            }
            // A delay of 0 starts the next cleanup at once, without waiting.
            if (waitTimeNanos > 0) {
                // Splits the delay for Object.wait: 2,500,000 ns becomes 2 ms plus 500,000 ns.
                long waitMillis = waitTimeNanos / 1000000;
                long remainingNanos = waitTimeNanos - (1000000 * waitMillis);
                // wait needs the pool's monitor held. A notify on the pool ends the wait early,
                // and an interrupt is ignored and the loop carries on.
                synchronized (this.scheduler) {
                    try {
                        this.scheduler.wait(waitMillis, (int) remainingNanos);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }


}
