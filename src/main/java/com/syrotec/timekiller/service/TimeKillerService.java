/*
 * A foreground service that hosts a TimerController while timekillers or reminders are pending.
 * onCreate takes a partial wake lock and holds it until onDestroy, which keeps the CPU running for
 * the in-process runners. The first start command creates the controller, which schedules at once,
 * and posts the foreground notification. Bound clients reach refresh through LocalBinder, and the
 * controller ends the service through stopForegroundService.
 */
package com.syrotec.timekiller.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.syrotec.timekiller.Main;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.preferences.LanguageManager;
import com.syrotec.timekiller.service.listener.Stoppable;

public class TimeKillerService extends Service implements Stoppable {

	private LocalBinder binder = new LocalBinder(this);
	private boolean started = false;
	private PowerManager.WakeLock wakeLock;
	private TimerController controller;
 	
 	@Override
	public final IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		LanguageManager.loadLanguage(this);
		PowerManager mgr = (PowerManager)getSystemService(Context.POWER_SERVICE);
        wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TimeKiller wake lock");
        wakeLock.acquire();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		wakeLock.release();
	}
	
	public final void refresh() {
		// controller is created only in onStartCommand, so refresh needs a start command to have
		// run first.
		controller.start();
	}

	@Override
	public final void stopForegroundService() {
		stopForeground(true);
		stopSelf();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start command of this instance builds the controller and notification;
		// later ones just return the restart mode.
		if(!started) {
			controller = new TimerController(this, this);
			Intent pintent = new Intent(this, Main.class);
			pintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pintent, PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.Builder notification = new NotificationCompat.Builder(this).setContentTitle(this.getString(R.string.service_name)).setContentText("time killer is work...").setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).setAutoCancel(true).setSmallIcon(R.drawable.ic_launcher);
			// Id 1 is kept apart from the controller's expiry notifications, which start at 1001.
			startForeground(1, notification.build());
			started = true;
		}
		return START_STICKY_COMPATIBILITY;
	}
}
