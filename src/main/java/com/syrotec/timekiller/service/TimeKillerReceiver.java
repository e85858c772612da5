/*
 * On any broadcast it receives, it opens the database and starts TimeKillerService only when
 * active timekillers exist, so scheduling can resume without an activity.
 */
package com.syrotec.timekiller.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotec.timekiller.data.TimeKillerDatabase;

public class TimeKillerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent pintent) {
		TimeKillerDatabase timers = new TimeKillerDatabase(context);
		if(timers.countActiveTimekillers() > 0) {
			Intent intent = new Intent(context, TimeKillerService.class);
			context.startService(intent);
		}
	}
}
