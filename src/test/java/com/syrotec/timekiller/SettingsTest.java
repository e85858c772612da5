/*
 * Tests the settings tab, tab 4 of Main, under Robolectric: language, help visibility, theme, the
 * delete buttons and the first-run tip. Language and theme changes make Main finish and start
 * again, so relaunch() builds the next Main from the started intent and swaps it into the shared
 * controller and main fields. Settings are checked both on screen and in the TimeKillerPrefs
 * preferences. The delete test reseeds the repository every round and compares four counts.
 */
package com.syrotec.timekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.view.View;

import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.TipsDialog;
import com.syrotec.timekiller.preferences.ThemeManager;
import com.syrotec.timekiller.free.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {
    private View content() {
        return main.findViewById(R.id.content);
    }

    private void startOnSettings() {
        tipsShown();
        start();
        tab(4);
    }

    /** Follows the relaunch that Main asked for. */
    private Intent relaunch() {
        // A change that needs a relaunch finishes the current activity, and the new intent must
        // carry tab 4.
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("action_open_tab", -1));
        // Replacing controller and main makes content() and later helpers act on the new activity.
        controller = Robolectric.buildActivity(Main.class, intent).setup();
        main = controller.get();
        idle();
        return intent;
    }

    @Test
    public void languageIsSavedAndMainRelaunchesInItOnTheSettingsTab() {
        startOnSettings();
        Spinner languages = content().findViewById(R.id.spinner_lang);
        // There are five language entries; entry 1 switches the labels to German, as the
        // relaunched screen shows.
        assertEquals(5, languages.getCount());
        languages.setSelection(1);
        idle();
        relaunch();
        assertEquals(4, ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals("Statistiken löschen", text(content(), R.id.remove_statistics));
    }

    @Test
    public void helpOffHidesTheHelpButtons() {
        startOnSettings();
        Spinner help = content().findViewById(R.id.spinner_help);
        help.setSelection(1);
        idle();
        // Selection 1 stores HelpBtn as false; the true default means a missing key counts as help
        // on.
        assertFalse(context().getSharedPreferences("TimeKillerPrefs", 0).getBoolean("HelpBtn", true));
        tab(0);
        // The help button is hidden on tab 0 while help is off; after selection 0 it shows again
        // on tab 2.
        assertEquals(View.GONE, content().findViewById(R.id.btn_help).getVisibility());
        tab(4);
        ((Spinner) content().findViewById(R.id.spinner_help)).setSelection(0);
        idle();
        tab(2);
        assertEquals(View.VISIBLE, content().findViewById(R.id.btn_help).getVisibility());
    }

    @Test
    public void themeGridMarksTheThemeAndATapRelaunchesInTheNewOne() {
        startOnSettings();
        GridView themes = content().findViewById(R.id.theme_grid);
        // Cell 3 is the current theme (3 is also the preference default) and is drawn with sd_bg1;
        // cell 5 uses sd_bg3.
        ImageView current = themes.getChildAt(3).findViewById(R.id.icon);
        ImageView other = themes.getChildAt(5).findViewById(R.id.icon);
        assertEquals(R.drawable.sd_bg1, shadowOf(current.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.sd_bg3, shadowOf(other.getBackground()).getCreatedFromResId());
        // Tapping cell 5 saves Theme 5 and relaunches Main, which then reports theme 5.
        themes.performItemClick(themes.getChildAt(5), 5, 0);
        relaunch();
        assertEquals(5, ThemeManager.getCurrentTheme());
        assertEquals(5, context().getSharedPreferences("TimeKillerPrefs", 0).getInt("Theme", 3));
    }

    private int[] counts() {
        Repository repository = Repository.getInstance();
        // Counts in order: raw statistic rows, reminders, getTimers(0) entries and getTimers(1)
        // entries.
        return new int[]{Repository.getDbHelper().getWritableDatabase().rawQuery("SELECT id FROM statistic", null).getCount(),
                repository.getReminders().size(), repository.getTimers(0).size(), repository.getTimers(1).size()};
    }

    @Test
    public void eachDeleteButtonAsksAndDeletesWhatItSays() {
        startOnSettings();
        Repository repository = Repository.getInstance();
        bindableService();
        service.startCommand(0, 1);
        int[] buttons = {R.id.remove_statistics, R.id.remove_reminders, R.id.remove_counters, R.id.remove_timers, R.id.clean_all};
        // Expected counts after OK for each button in order. Removing counters also drops
        // statistics, and clean_all clears everything.
        int[][] left = {{0, 1, 1, 1}, {1, 0, 1, 1}, {0, 1, 0, 1}, {1, 1, 1, 0}, {0, 0, 0, 0}};
        for (int i = 0; i < buttons.length; i++) {
            // Every round starts from the same data: everything is emptied, then one counter, one
            // session, one timer and one reminder are added.
            Repository.clearStatistics();
            repository.clearReminders();
            repository.deleteTimersInStorage(0);
            repository.deleteTimersInStorage(1);
            repository.addTimer(0, "Reading", "", 0, 0);
            // Toggling the counter on and then off records exactly one statistic row.
            repository.toggleTimer(0, 0);
            repository.toggleTimer(0, 0);
            // The last argument 1 puts Tea in the storage read by getTimers(1).
            repository.addTimer(0, "", "Tea", 60000, 1);
            repository.addReminder(new Reminder("Call", 0, false, 0));
            idle();
            click(content().findViewById(buttons[i]));
            // Cancel must leave all four counts at 1.
            click(dialog(), R.id.btn_cancel);
            assertEquals("[1, 1, 1, 1]", java.util.Arrays.toString(counts()));
            click(content().findViewById(buttons[i]));
            click(dialog(), R.id.btn_ok);
            assertEquals("button " + i, java.util.Arrays.toString(left[i]), java.util.Arrays.toString(counts()));
        }
    }

    @Test
    public void aFirstRunTipsOkMarksItShownForGood() throws Exception {
        // Without tipsShown, start shows a TipsDialog; OK closes it and stores Tip-4 as true.
        start();
        Dialog tip = dialog();
        assertTrue(tip instanceof TipsDialog);
        click(tip, R.id.btn_ok);
        assertFalse(tip.isShowing());
        assertTrue(context().getSharedPreferences("TimeKillerPrefs", 0).getBoolean("Tip-4", false));
        // The activity is torn down, recorded dialogs are cleared and Repository's initialized
        // flag is reset, so the second start runs as a new launch against the stored preferences.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        set(Repository.class, null, "initialized", false);
        start();
        int tips = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            tips += shown instanceof TipsDialog ? 1 : 0;
        }
        // The second start shows exactly one tip, and its text begins with Counters count.
        assertEquals(1, tips);
        assertTrue(text(dialog(), R.id.tips_content).startsWith("Counters count"));
    }
}
