/*
 * Receives the bind result for TimeKillerConnector. It takes the service from the in-process
 * LocalBinder, asks it to refresh its schedule and marks the connector bound; a disconnection only
 * clears that flag.
 */
package com.syrotec.timekiller.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class TimeKillerConnection implements ServiceConnection {
		private TimeKillerConnector owner;
		
		TimeKillerConnection(TimeKillerConnector owner) {
			this.owner = owner;
		}
		
		@Override
		public final void onServiceConnected(ComponentName className, IBinder service) {
			owner.service = ((LocalBinder)service).service;
			owner.service.refresh();
			owner.bound = true;
		}
		
		@Override
		public final void onServiceDisconnected(ComponentName arg0) {
			owner.bound = false;
		}
	}
