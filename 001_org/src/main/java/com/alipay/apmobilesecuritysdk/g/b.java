package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class b {
    private static b a = new b();

    Thread b = null;
    //队列
    LinkedList<Runnable> c = new LinkedList<Runnable>();

    /**
     * Returns the one instance created when the class loads; every caller shares one queue.
     */
    public static b a() {
        return a;
    }

    /**
     * Queues the task under the lock and starts a worker only while field b is null; later calls
     * just append.
     */
    public final void a(Runnable run) {
        synchronized (this) {
            c.add(run);
            if (b == null) {
                b = new Thread(new c(this));
                b.start();
            }
        }
    }
}
