/*
 * Runs b's queued tasks one at a time on one thread. Each task is polled while holding b's lock
 * but run outside it, so queuing more never waits on a running task. An Exception from a task is
 * printed, and then the next task runs.
 */
package com.alipay.apmobilesecuritysdk.g;

/**
 * The worker that b starts: runs b's queued tasks in order, and once the queue is empty clears
 * b's worker under the same lock, so that the next task starts a new worker.
 */
final class c implements Runnable {
    private final b queue;

    c(b queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        while (true) {
            Runnable run;
            synchronized (queue) {
                run = queue.tasks.poll();
                if (run == null) {
                    // worker is cleared in the same locked block as the empty poll, so no other
                    // holder of b's lock can see an empty queue while this worker still counts as
                    // running.
                    queue.worker = null;
                    return;
                }
            }
            try {
                run.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
