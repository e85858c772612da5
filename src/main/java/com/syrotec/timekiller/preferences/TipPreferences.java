/*
 * Caches the help switch and five tip flags in static fields, read from and written to
 * TimeKillerPrefs. loadPreferences must run first, because before it every flag reads false, even
 * though the stored help default is true.
 */
package com.syrotec.timekiller.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class TipPreferences extends PreferencesBase {

	private final static TipPreferences instance = new TipPreferences();

	private static boolean helpEnabled;
	/**
	 * One flag per tip, indices 0 to 4, stored under the keys Tip-0 to Tip-4.
	 */
	private static boolean tipShown[] = new boolean[5];

	private TipPreferences() {
		// Prevent class instantiation
	}

	public static TipPreferences getInstance() {
		return instance;
	}

	public static void loadPreferences(Context context) {
		SharedPreferences settings = context.getSharedPreferences("TimeKillerPrefs", Context.MODE_PRIVATE);
		helpEnabled = settings.getBoolean("HelpBtn", true);
		for (int i = 0; i < 5; i++) {
			tipShown[i] = settings.getBoolean("Tip-" + i, false);
		}
	}

	/**
	 * Updates the cache and commits at once; a tipIndex outside 0 to 4 throws before anything is
	 * written.
	 */
	public static void markTipShown(Context context, int tipIndex) {
		tipShown[tipIndex] = true;
		SharedPreferences prefs = context.getSharedPreferences("TimeKillerPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("Tip-" + tipIndex, true);
		edit.commit();
	}

	public static void setHelpEnabled(Context context, boolean enable) {
		helpEnabled = enable;
		SharedPreferences prefs = context.getSharedPreferences("TimeKillerPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("HelpBtn", enable);
		edit.commit();
	}

	public static boolean isTipShown(int tipIndex) {
		return tipShown[tipIndex];
	}

	public static boolean isHelpEnabled() {
		return helpEnabled;
	}
}
