/*
 * Keeps the theme as an index into themeResIds, stored in TimeKillerPrefs under Theme. applyTheme
 * loads that index and calls setTheme; changeTheme saves a new index and restarts the activity the
 * same way LanguageManager does.
 */
package com.syrotec.timekiller.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class ThemeManager extends PreferencesBase {

	/**
	 * Nine styles, so saved indices must be 0 to 8.
	 */
	private final static int[] themeResIds = {com.syrotec.timekiller.free.R.style.KillerTheme_Sa, com.syrotec.timekiller.free.R.style.KillerTheme_Sb, com.syrotec.timekiller.free.R.style.KillerTheme_Sc,
	    com.syrotec.timekiller.free.R.style.KillerTheme_Sd, com.syrotec.timekiller.free.R.style.KillerTheme_Se, com.syrotec.timekiller.free.R.style.KillerTheme_Sf,
	    com.syrotec.timekiller.free.R.style.KillerTheme_Sg, com.syrotec.timekiller.free.R.style.KillerTheme_Sh, com.syrotec.timekiller.free.R.style.KillerTheme_Si};

	private static int currentTheme = 0;

	private ThemeManager() {
		// Prevent class instantiation
	}

	public static int getCurrentTheme() {
		return currentTheme;
	}

	public static void applyTheme(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("TimeKillerPrefs", Context.MODE_PRIVATE);
		// Defaults to 3 when nothing is saved; setTheme affects only views inflated afterwards, so
		// this call belongs before setContentView.
		currentTheme = prefs.getInt("Theme", 3);
		activity.setTheme(themeResIds[currentTheme]);
	}

	public static void changeTheme(Activity activity, int themeId) {
		// An unchanged index does nothing, which avoids a needless restart.
		if (currentTheme != themeId) {
			currentTheme = themeId;

			SharedPreferences prefs = activity.getSharedPreferences("TimeKillerPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("Theme", currentTheme);
			edit.commit();

			activity.finish();
			Intent intent = new Intent(activity, activity.getClass());
			intent.putExtra("action_open_tab", 4);
			activity.startActivity(intent);
		}
	}

	public static int getThemeResId() {
		return themeResIds[currentTheme];
	}
}
