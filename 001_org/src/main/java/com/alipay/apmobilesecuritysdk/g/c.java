package com.alipay.apmobilesecuritysdk.g;

/**
 * The worker that b starts: runs b's queued tasks in order, and once the queue is empty clears
 * b's field b under the same lock, so that the next task starts a new worker.
 */
final class c implements Runnable {
    private final b a;

    c(b queue) {
        a = queue;
    }

    @Override
    public final void run() {
        while (true) {
            Runnable run;
            synchronized (a) {
                run = a.c.poll();
                if (run == null) {
                    a.b = null;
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
