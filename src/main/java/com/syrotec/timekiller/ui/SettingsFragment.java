/*
 * Builds the settings screen: it inflates the layout, then wires each control to a preference
 * manager and to a listener that receives this fragment. The language and help spinners start at
 * the current settings. The theme grid shows the tile backgrounds with the current theme marked.
 * Five buttons each get their own delete listener.
 */
package com.syrotec.timekiller.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.syrotec.timekiller.adapter.IconGridAdapter;
import com.syrotec.timekiller.components.WrapGridView;
import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.preferences.LanguageManager;
import com.syrotec.timekiller.preferences.ThemeManager;
import com.syrotec.timekiller.preferences.TipPreferences;

public class SettingsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        assert view != null;

        // Spinner positions are language indexes from LanguageManager. The current index is
        // selected before the listener is attached.
        ArrayAdapter langAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_dropdown_item, LanguageManager.getLanguageNames());
        Spinner langSpinner = (Spinner) view.findViewById(R.id.spinner_lang);
        langSpinner.setAdapter(langAdapter);
        langSpinner.setSelection(LanguageManager.getCurrentLanguage());
        langSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this));

        // Position 0 means on and position 1 means off, matching the setSelection below.
        String[] helpOptions = new String[] {
                getResources().getString(R.string.on),
                getResources().getString(R.string.off)
        };

        ArrayAdapter helpAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_dropdown_item, helpOptions);
        Spinner helpSpinner = (Spinner) view.findViewById(R.id.spinner_help);
        helpSpinner.setAdapter(helpAdapter);
        // An enabled help flag selects 0 (on), a disabled one selects 1 (off).
        helpSpinner.setSelection((TipPreferences.isHelpEnabled()) ? 0 : 1);
        helpSpinner.setOnItemSelectedListener(new HelpSpinnerListener(this));

        // Set up theme grid
        WrapGridView themeGrid = (WrapGridView) view.findViewById(R.id.theme_grid);
        // Grid positions index TileDrawables.backgroundResIds, and the current theme index marks
        // the selected tile.
        IconGridAdapter iconAdapter = new IconGridAdapter(getActivity(), TileDrawables.backgroundResIds, R.layout.grid_icon_medium);
        iconAdapter.setSelected(ThemeManager.getCurrentTheme());
        iconAdapter.setListener(new ThemeActionListener(this, iconAdapter));
        themeGrid.setAdapter(iconAdapter);
        // The adapter also handles item clicks and passes the choice on to ThemeActionListener.
        themeGrid.setOnItemClickListener(iconAdapter);

        // Set up data removal buttons
        Button btn = (Button) view.findViewById(R.id.remove_statistics);
        // One Button variable is reused for each of the five buttons, and each gets a listener
        // bound to this fragment.
        btn.setOnClickListener(new DeleteStatisticsClickListener(this));
        btn = (Button) view.findViewById(R.id.remove_reminders);
        btn.setOnClickListener(new DeleteRemindersClickListener(this));
        btn = (Button) view.findViewById(R.id.remove_counters);
        btn.setOnClickListener(new DeleteCountersClickListener(this));
        btn = (Button) view.findViewById(R.id.remove_timers);
        btn.setOnClickListener(new DeleteTimersClickListener(this));
        btn = (Button) view.findViewById(R.id.clean_all);
        btn.setOnClickListener(new DeleteAllClickListener(this));

        return view;
    }
}
