package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class b {
    private static b instance = new b();

    Thread worker = null;
    //队列
    LinkedList<Runnable> tasks = new LinkedList<Runnable>();

    /**
     * Returns the one instance created when the class loads; every caller shares one queue.
     */
    public static b a() {
        return instance;
    }

    /**
     * Queues the task under the lock and starts a worker only while none is running; later calls
     * just append.
     */
    public final void a(Runnable run) {
        synchronized (this) {
            tasks.add(run);
            if (worker == null) {
                worker = new Thread(new c(this));
                worker.start();
            }
        }
    }
}
