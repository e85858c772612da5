/*
 * Binding starts TimeKillerService first and then binds with flags 0, so the bind never creates
 * the service by itself. TimeKillerConnection fills in service and bound once the connection
 * arrives. refresh uses the bound service or binds anew, and pause and release both unbind.
 */
package com.syrotec.timekiller.service;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;

import com.syrotec.timekiller.data.Repository;

/**
 * Process-wide singleton tying the newest activity to the service. attach binds only once; a
 * later activity takes the place of the earlier one for the binds that follow.
 */
public final class TimeKillerConnector {
	
	private static TimeKillerConnector instance = new TimeKillerConnector();
	private Activity activity;
	private ServiceConnection connection;
	private Intent serviceIntent;
	/**
	 * Set by TimeKillerConnection and usable only while bound is true.
	 */
	TimeKillerService service;
	private boolean attached;
	boolean bound;
	
	private TimeKillerConnector() {
		attached = false;
		bound = false;
	}
	
	public static TimeKillerConnector getInstance() {
		return instance;
	}

	public static void init() {
		
	}

	private void bindToService() {
		serviceIntent = new Intent(activity, TimeKillerService.class);
        activity.startService(serviceIntent);
        if(!bound) {
            connection = new TimeKillerConnection(this);
            activity.bindService(serviceIntent, connection, 0);
        }
	}
	
	private void unbindFromService() {
		if(bound) {
			activity.unbindService(connection);
			bound = false;
		}
	}
	
	public final void attach(Activity activity) {
		this.activity = activity;
		if (!attached) {
			// The connector binds only if the database reports active timekillers; otherwise the
			// service stays stopped until refresh binds it.
			if(Repository.getDbHelper().countActiveTimekillers() > 0) {
				bindToService();
			}
			attached = true;
		}
	}
	
	public final void refresh() {
		if(bound) {
			service.refresh();
		}
		else {
			bindToService();			
		}
	}
	
	public final void pause() {
		if(bound) {
			unbindFromService();
		}
	}
	
	public final void release() {
		if(bound) {
			unbindFromService();
		}
	}
}
