package com.syrotec.timekiller.components.a;

/**
 * Callback with no arguments, fired when the associated action happens.
 */
public interface ActionListener {
	void onAction();
}
