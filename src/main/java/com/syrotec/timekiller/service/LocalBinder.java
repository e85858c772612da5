/*
 * A binder that hands the service object to clients in the same process.
 */
package com.syrotec.timekiller.service;

import android.os.Binder;

public final class LocalBinder extends Binder {
	final TimeKillerService service;
	
	public LocalBinder(TimeKillerService service) {
		this.service = service;
	}
}
