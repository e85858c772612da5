/*
 * Passes each spinner selection to LanguageManager with the fragment's activity as context. The
 * activity is read at selection time, so the fragment must still be attached then.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syrotec.timekiller.preferences.LanguageManager;

@SuppressWarnings("rawtypes")
final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
	private SettingsFragment owner = null;

	LanguageSpinnerListener(SettingsFragment fragment) {
		super();
		this.owner = fragment;
	}

	/**
	 * The spinner position is used directly as the language index, so the entry order must match
	 * LanguageManager's.
	 */
	public final void onItemSelected(AdapterView parent, View view, int position, long id) 
	{
		LanguageManager.setLanguage(this.owner.getActivity(), position);
	}

	/**
	 * A cleared selection keeps the current language.
	 */
	public void onNothingSelected(AdapterView parent)
  	{
		
	}
}
