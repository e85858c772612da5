/*
 * Runs when a queued timekiller expires: it resets the timekiller, posts its notification, marks
 * the timer runner free and has the controller schedule the next entry.
 */
package com.syrotec.timekiller.service;

import com.syrotec.timekiller.data.Timekiller;

final class TimerExpiryTask implements Runnable {
	private TimerController controller;
	private Timekiller timer;

	TimerExpiryTask(TimerController controller, Timekiller timer) {
		this.controller = controller;
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		controller.deleteTimer(timer.id);
		controller.notifyTimerExpired(timer);
		controller.timerScheduled = false;
		controller.reschedule();
	}
}
