/*
 * A thread that starts itself on construction and runs an Android message loop; posts from other
 * threads wait on a latch until run has created the handler, then queue onto this thread.
 */
package com.bellalor.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class LooperThread extends Thread {

	private volatile Handler handler = null;

	private final CountDownLatch readyLatch = new CountDownLatch(1);

	public LooperThread(final String looperThreadName) {
		setName(looperThreadName);
		start();
	}

	public void post(Runnable runnable) {
		postDelayed(runnable, 0);
	}

	public void postDelayed(Runnable runnable, long delay) {
		try {
			// Blocks until run counts the latch down; an interrupt is logged and the runnable is
			// dropped.
			readyLatch.await();
			if (delay <= 0) {
				handler.post(runnable);
			} else {
				handler.postDelayed(runnable, delay);
			}
		} catch (Exception e) {
			Logger2.logException(e);
		}
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new Handler(Looper.myLooper());
		readyLatch.countDown();
		Looper.loop();
	}
}
