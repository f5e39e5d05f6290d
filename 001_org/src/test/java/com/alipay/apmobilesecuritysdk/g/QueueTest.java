/*
 * Checks b's one-worker queue through the shared b.a(). Tasks run in the order queued, a throwing
 * task does not stop the ones after it, and once the queue drains worker returns to null while a
 * new task still runs.
 */
package com.alipay.apmobilesecuritysdk.g;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class QueueTest {
	@Test
	public void runsTasksInOrderAndStartsANewWorkerAfterDraining() throws Exception {
		final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
		final CountDownLatch done = new CountDownLatch(1);
		for (int i = 0; i < 5; i++) {
			final int n = i;
			b.a().a(new Runnable() {
				public void run() {
					ran.add(n);
				}
			});
		}
		b.a().a(new Runnable() {
			public void run() {
				throw new IllegalStateException("a failing task");
			}
		});
		b.a().a(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// The latch task was queued last, so its count-down means all earlier tasks, the failing
		// one included, have finished.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), ran);
		// The worker clears itself only on the poll after its last task, so this waits up to 50 ×
		// 20 ms = 1 s for that.
		for (int i = 0; i < 50 && b.a().worker != null; i++)
			Thread.sleep(20);
		assertNull(b.a().worker);

		final CountDownLatch again = new CountDownLatch(1);
		b.a().a(new Runnable() {
			public void run() {
				again.countDown();
			}
		});
		assertTrue(again.await(5, TimeUnit.SECONDS));
	}
}
