/*
 * Runs when a queued reminder falls due: it disables the reminder, posts its notification, marks
 * the alarm runner free and has the controller schedule the next entry.
 */
package com.syrotec.timekiller.service;

import com.syrotec.timekiller.data.Reminder;

final class AlarmExpiryTask implements Runnable {
	private TimerController controller;
	private Reminder alarm;

	AlarmExpiryTask(TimerController controller, Reminder alarm) {
		this.controller = controller;
		this.alarm = alarm;
	}
	
	@Override
	public final void run() {
		controller.removeTimer(alarm.id);
		controller.notifyAlarmExpired(alarm);
		controller.alarmScheduled = false;
		controller.reschedule();
	}
}
