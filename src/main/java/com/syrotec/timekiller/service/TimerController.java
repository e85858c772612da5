/*
 * Schedules the expiry of timekillers, whose durations count from a start time, and of reminders,
 * which are absolute times read from the database, and posts a notification as each one expires.
 * reschedule picks whichever is due first. If it is more than five minutes away, a system alarm is
 * set that starts TimeKillerService later, and the service stops. If it is within five minutes, an
 * expiry task goes onto a DelayedRunner; if it is overdue, it is handled at once and the loop
 * repeats. The expiry tasks update the database, notify, clear their scheduled flag and call
 * reschedule again.
 */
package com.syrotec.timekiller.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.syrotec.timekiller.Main;
import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.TimeKillerDatabase;
import com.syrotec.timekiller.data.Timekiller;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.service.listener.Stoppable;
import com.syrotec.timekiller.timer.DelayedRunner;

public final class TimerController {

	private Stoppable listener;
	private DelayedRunner timerTask;
	private DelayedRunner alarmTask;
	private Context context;
	/**
	 * Together with timerScheduled, this lets reschedule return early when the same timekiller is
	 * already queued on timerTask.
	 */
	private long lastTimerId;
	private long lastAlarmId;
	boolean timerScheduled = false;
	boolean alarmScheduled = false;
	private TimeKillerDatabase timers;
	/**
	 * Incremented before each expiry notification, so each expiry gets its own id (1001, 1002,
	 * ...) and its own pending intent. None of them replaces the service's id 1.
	 */
	private int notificationId = 1000;
	
	public TimerController(Context context, Stoppable listener) {
		this.context = context;
		this.listener = listener;
		Repository.getInstance().initialize(context);
		timers = Repository.getDbHelper();
		timerTask = new DelayedRunner();
		alarmTask = new DelayedRunner();
		// Scheduling begins right away, so creating the controller is enough to queue the next
		// expiry or stop the service.
		reschedule();
	}

	final void removeTimer(long id) {
		timers.disableReminder(id);
	}

	@SuppressWarnings("deprecation")
	final void notifyAlarmExpired(Reminder alarm) {
		notificationId++;
		Intent intent = new Intent(context, Main.class);
		// This tab index is passed to Main; notifyTimerExpired passes 1 instead.
		intent.putExtra("action_open_tab", 2);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// alarm.color must be a valid index into TileDrawables.colorResIds.
		NotificationCompat.Builder notification = new NotificationCompat.Builder(context).
			setSmallIcon(TileDrawables.colorResIds[alarm.color]).
				setContentTitle(context.getText(R.string.time_has_expired)).
					setContentText(alarm.description).
						setAutoCancel(true).
							setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification)).
								setContentIntent(resultPendingIntent).
									setLights(Color.GREEN, 300, 300);
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notification.build());
	}

	/**
	 * Works like notifyAlarmExpired, but the icon comes from the timekiller's iconId and the tab
	 * extra is 1.
	 */
	final void notifyTimerExpired(Timekiller timer) {
		notificationId++;
		Intent intent = new Intent(context, Main.class);
		intent.putExtra("action_open_tab", 1);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder notification = new NotificationCompat.Builder(context).
			setSmallIcon(TileDrawables.iconResIds[timer.iconId]).
				setContentTitle(context.getText(R.string.time_has_expired)).
					setContentText(timer.description).
						setAutoCancel(true).
							setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification)).
								setContentIntent(resultPendingIntent).
									setLights(Color.GREEN, 300, 300);
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notification.build());
	}

 	/**
 	 * Request code 0 and an identical intent every time mean a new system alarm replaces the
 	 * earlier one, and cancel matches it.
 	 */
 	private void scheduleAlarm(boolean cancel, long delay) {
 		Intent intent = new Intent(context, TimeKillerService.class);
 		PendingIntent pintent = PendingIntent.getService(context, 0, intent, 0);
 		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
 		if(cancel) alarm.cancel(pintent);
 		else {
 			alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pintent);
 			stopTimers();
 		}
 	}
 	
	/**
	 * Loops until something is queued or nothing is left. Each pass re-reads the next timekiller
	 * and reminder after any overdue entry has been updated in the database.
	 */
	final void reschedule() {
		while(true) {
			Timekiller timer = timers.getActiveTimekiller();
			Reminder alarm = timers.getNextReminder();
			boolean anyTimers = timer != null;
			boolean anyAlarms = alarm != null;
			if(anyTimers || anyAlarms) {
				long timerDelay = 0, alarmDelay = 0;
				boolean alarmIsFirst = false;
				if(anyAlarms && anyTimers) {
					// The remaining time is the duration minus the time elapsed since the start;
					// for example, time 600000 started 120000 ms ago leaves 480000.
					if(anyTimers) timerDelay = timer.time - (System.currentTimeMillis() - timer.startTime);
					if(anyAlarms) alarmDelay = alarm.time - System.currentTimeMillis();
					// On a tie the timekiller is handled first.
					alarmIsFirst = alarmDelay < timerDelay;
				}
				else {
					if(anyAlarms) {
						alarmDelay = alarm.time - System.currentTimeMillis();
						alarmIsFirst = true;
					}
					else timerDelay = timer.time - (System.currentTimeMillis() - timer.startTime);
				}
				// More than five minutes ahead: let the system alarm wake the service shortly before
				if(anyAlarms && alarmIsFirst) {
					// Returning here keeps repeated refresh calls from restarting a runner that
					// already holds this reminder.
					if(alarmScheduled && alarm.id == lastAlarmId) {
						return;
					}
					else if(alarmDelay > 300000) {
						// For example, alarmDelay 480000 sets the system alarm 180000 ms ahead;
						// after the restart, the remaining 300000 is no longer above the limit and
						// goes to the in-process branch.
						scheduleAlarm(false, alarmDelay - 300000);
						return;
					}
					else if(alarmDelay < 0) {
						// An overdue reminder is disabled and notified now, then the loop looks at
						// the next entry.
						removeTimer(alarm.id);
						notifyAlarmExpired(alarm);
						continue;
					}
					else {
						lastAlarmId = alarm.id;
						alarmTask.setDelay(alarm.time - System.currentTimeMillis());
						alarmTask.schedule(new AlarmExpiryTask(this, alarm));
						alarmTask.start();
						// The flag and lastAlarmId mark the reminder as queued until
						// AlarmExpiryTask clears the flag or stopTimers runs.
						alarmScheduled = true;
						return;
					}
				}
				// Also reached when no reminder exists, because alarmIsFirst then stays false.
				if(anyTimers && !alarmIsFirst) {
					if(timerScheduled && timer.id == lastTimerId) return;
					else {
						if(timerDelay > 300000) {
							scheduleAlarm(false, timerDelay - 300000);
							return;
						}
						else if(timer.time < (System.currentTimeMillis() - timer.startTime)) {
							deleteTimer(timer.id);
							notifyTimerExpired(timer);
						}
						else {
							lastTimerId = timer.id;
							timerTask.setDelay(timer.time - (System.currentTimeMillis() - timer.startTime));
							timerTask.schedule(new TimerExpiryTask(this, timer));
							timerTask.start();
							timerScheduled = true;
							return;
						}
					}
				}
			}
			else {
				// With nothing active, any pending system alarm is cancelled and the service
				// stops.
				scheduleAlarm(true, 0);
				stopTimers();
				return;
			}
		}
	}

	final void deleteTimer(long id) {
		timers.resetTimekiller(id);
	}

 	/**
 	 * Without a listener nothing is cancelled and both flags keep their values.
 	 */
 	private void stopTimers () {
 		if(listener != null) {
 			if(timerTask != null) timerTask.cancel();
 			if(alarmTask != null) alarmTask.cancel();
 			timerScheduled = alarmScheduled = false;
 			listener.stopForegroundService();
 		}
 	}
	
	public final void start() {
		reschedule();
	}
}
