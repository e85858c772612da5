/*
 * Reacts to a color pick in the reminder editor: it reads the selected index from the dialog's
 * color adapter, paints the editor background with the matching tile drawable, and stores the
 * index in the dialog's working copy of the reminder, which reaches the repository only when OK is
 * pressed.
 */
package com.syrotec.timekiller.dialog;

import com.syrotec.timekiller.components.listener.ActionListener;
import com.syrotec.timekiller.graphics.TileDrawables;

final class ColorChangeListener implements ActionListener {

    private ReminderEditorDialog dialog;

    ColorChangeListener(ReminderEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        int selected = dialog.colorAdapter.getSelected();

        // setBackground exists only from API 16 (Jelly Bean); older devices need
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            dialog.backgroundLayout.setBackgroundDrawable(TileDrawables.
                    getTileDrawable(dialog.getContext(), selected));
        } else {
            dialog.backgroundLayout.setBackground(TileDrawables.
                    getTileDrawable(dialog.getContext(), selected));
        }

        dialog.reminder.color = selected;       
    }
}
