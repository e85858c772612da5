/*
 * Callback that receives a single integer index through onIndexChanged.
 */
package com.syrotec.timekiller.components.listener;

public interface IndexListener {
	void onIndexChanged(int index);
}
