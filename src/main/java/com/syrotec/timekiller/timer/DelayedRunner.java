/*
 * Posts one wrapped Runnable to a Handler after a set delay. schedule must come before start, and
 * scheduling again first removes any pending post of the previous task.
 */
package com.syrotec.timekiller.timer;

import android.os.Handler;

public final class DelayedRunner {
	private Handler handler;
	private Runnable task;
	private long delayMillis;

	public DelayedRunner() {
		this.handler = new Handler();
	}

	public final void start() {
		this.handler.postDelayed(task, delayMillis);
	}

	public final void setDelay(long delay) {
		this.delayMillis = delay;
	}

	public final void schedule(final Runnable task) {
		if (this.task != null) cancel();
		this.task = new ScheduledTask(this, task);
	}

	public final void cancel() {
		this.handler.removeCallbacks(this.task);
	}
}
