/*
 * Lets TimerController end the foreground service once nothing remains queued.
 */
package com.syrotec.timekiller.service.listener;

public interface Stoppable {

	void stopForegroundService();
}
