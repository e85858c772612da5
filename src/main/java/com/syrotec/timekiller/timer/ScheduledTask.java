/*
 * Runnable wrapper that DelayedRunner posts and removes; running it runs the wrapped task once.
 */
package com.syrotec.timekiller.timer;

final class ScheduledTask implements Runnable {

	private Runnable task;
	private DelayedRunner delayedRunner;

	ScheduledTask(DelayedRunner scheduler, Runnable task) {
		this.delayedRunner = scheduler;
		this.task = task;
	}

	public final void run() {
		this.task.run();
	}
}
