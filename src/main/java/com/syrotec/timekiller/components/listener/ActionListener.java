/*
 * Callback without arguments; implementers respond in onAction when it fires.
 */
package com.syrotec.timekiller.components.listener;

public interface ActionListener {
	void onAction();
}
