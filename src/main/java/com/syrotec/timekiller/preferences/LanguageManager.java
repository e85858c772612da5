/*
 * Keeps the chosen language as an index into parallel name and code tables, stored in
 * TimeKillerPrefs under Language. applyLanguage reads that index, sets the default Locale and
 * updates the resource configuration; setLanguage saves a new index and restarts the given
 * activity.
 */
package com.syrotec.timekiller.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public final class LanguageManager extends PreferencesBase {

	private static final String[] languageNames = new String[]{"English", "Deutsch", "Français", "Русский", "Українська"};

	/**
	 * Parallel to languageNames, so index 3 pairs Русский with ru; stored indices must be 0 to 4.
	 */
	private final static String[] languageCodes = new String[]{"en", "de", "fr", "ru", "uk"};

	private static int currentLanguage;

	private LanguageManager() {
		// Prevent class instantiation
	}

	public static int getCurrentLanguage() {
		return currentLanguage;
	}

	public static int loadLanguage(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TimeKillerPrefs", Context.MODE_PRIVATE);
		// Defaults to 0, English, when nothing has been saved.
		return prefs.getInt("Language", 0);
	}

	public static void setLanguage(Activity activity, int newLang) {
		if (currentLanguage != newLang) {
			currentLanguage = newLang;
			saveLanguage(activity);

			activity.finish();
			Intent intent = new Intent(activity, activity.getClass());
			intent.putExtra("action_open_tab", 4);
			activity.startActivity(intent);
		}
	}

	public static void applyLanguage(Context context) {
		currentLanguage = loadLanguage(context);
		Locale locale = new Locale(languageCodes[currentLanguage]);
		saveLanguage(context);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
	}

	public static String[] getLanguageNames() {
		return languageNames;
	}

	private static void saveLanguage(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TimeKillerPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("Language", currentLanguage);
		// commit writes synchronously, so the value is stored before setLanguage finishes the
		// activity.
		edit.commit();
	}
}
