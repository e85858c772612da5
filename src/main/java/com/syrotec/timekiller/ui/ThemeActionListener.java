/*
 * On its action, applies the theme currently selected in the given IconGridAdapter to the settings
 * fragment's activity through ThemeManager.changeTheme. The selection is read when the action
 * fires, not at construction.
 */
package com.syrotec.timekiller.ui;

import com.syrotec.timekiller.adapter.IconGridAdapter;
import com.syrotec.timekiller.components.listener.ActionListener;
import com.syrotec.timekiller.preferences.ThemeManager;

final class ThemeActionListener implements ActionListener {
    private SettingsFragment owner;
    private IconGridAdapter item;

    ThemeActionListener(SettingsFragment fragment, IconGridAdapter adapter) {
        this.owner = fragment;
        this.item = adapter;
    }

    public final void onAction() {
        ThemeManager.changeTheme(this.owner.getActivity(), this.item.getSelected());
    }
}
