/*
 * Stores the help setting through TipPreferences on every selection, using the fragment's activity
 * as context, so the fragment must be attached when the spinner fires.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syrotec.timekiller.preferences.TipPreferences;

@SuppressWarnings("rawtypes")
final class HelpSpinnerListener implements AdapterView.OnItemSelectedListener {
    private SettingsFragment owner;

    HelpSpinnerListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Position 0 turns help on and every other position turns it off, so the first spinner entry
     * must be the enabled one.
     */
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        TipPreferences.setHelpEnabled(this.owner.getActivity(), position == 0);
    }

    /**
     * A cleared selection leaves the stored setting as it was.
     */
    public void onNothingSelected(AdapterView parent) {
    }
}
