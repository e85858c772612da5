/*
 * Drives the results tab of Main under Robolectric through the shared AppTest helpers.
 * startWithCounters seeds two counters and raw session rows for the first one. Each test then
 * opens one panel and checks what it shows: the counter list, the statistics dialog, the delete
 * confirmation, the summary, the help pages or the date sliders. The adapter helpers read the
 * statistics list's models directly, so expected numbers come straight from the seeded minutes
 * rather than from drawn text.
 */
package com.syrotec.timekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.syrotec.timekiller.components.DateSlider.DateSliderBase;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.Timekiller;
import com.syrotec.timekiller.dialog.GeneralStatisticDialog;
import com.syrotec.timekiller.dialog.StatEntry;
import com.syrotec.timekiller.dialog.StatisticGroup;
import com.syrotec.timekiller.free.R;

import org.junit.Test;

import java.util.Calendar;

public class ResultsTest extends AppTest {
    private View content() {
        return main.findViewById(R.id.content);
    }

    private ListView counters() {
        return content().findViewById(R.id.timer_list);
    }

    /** Starts on the results tab with two counters, the first with the given sessions (month, day, hour, minutes). */
    private void startWithCounters(int[]... sessions) {
        tipsShown();
        start();
        // The last argument 0 puts both counters in the storage that getTimers(0) reads back.
        Repository.getInstance().addTimer(3, "Reading", "", 0, 0);
        Repository.getInstance().addTimer(5, "Games", "", 0, 0);
        // Sessions belong to the first entry of getTimers(0), matched by id; the list test expects
        // Games in the second row.
        long owner = ((Timekiller) Repository.getInstance().getTimers(0).get(0)).id;
        for (int[] session : sessions) {
            Calendar start = Calendar.getInstance();
            // Calendar months are zero-based, hence session[0] - 1. set leaves the millisecond
            // field at the current value, but durations stay exact because end_time is derived
            // from the same start.
            start.set(2026, session[0] - 1, session[1], session[2], 0, 0);
            ContentValues values = new ContentValues();
            values.put("owner_id", owner);
            values.put("start_time", start.getTimeInMillis());
            // Minutes are multiplied by 60000L as a long, e.g. {4, 20, 9, 63} ends 3,780,000 ms
            // after 09:00 on day 20 of April.
            values.put("end_time", start.getTimeInMillis() + session[3] * 60000L);
            // Rows go straight into the statistic table with only the owner and the two times set.
            Repository.getDbHelper().getWritableDatabase().insert("statistic", null, values);
        }
        // The results tab is opened only after the rows exist.
        tab(3);
    }

    @Test
    public void listOfCountersShowsEveryCounterAndBackReturns() {
        startWithCounters();
        click(content().findViewById(R.id.list_of_counters));
        // Opening the list hides the result menu; btn_back brings the menu back and hides the list
        // again.
        assertEquals(View.GONE, content().findViewById(R.id.result_menu).getVisibility());
        assertEquals(2, counters().getChildCount());
        assertEquals("Games", text(counters().getChildAt(1), R.id.caption));
        assertTrue(((android.widget.ImageView) counters().getChildAt(1).findViewById(R.id.icon)).getDrawable() != null);
        click(content().findViewById(R.id.btn_back));
        assertEquals(View.VISIBLE, content().findViewById(R.id.result_menu).getVisibility());
        assertEquals(View.GONE, counters().getVisibility());
    }

    /**
     * Returns the child entry's numeric minutes from the adapter model, not its drawn text.
     */
    private static float value(ExpandableListAdapter adapter, int group, int child) {
        return ((StatEntry) adapter.getChild(group, child)).getValue();
    }

    private static String name(ExpandableListAdapter adapter, int group) {
        return ((StatisticGroup) adapter.getGroup(group)).getName();
    }

    /**
     * Builds the first child row of group 0 and returns its progress maximum, which is the bar
     * scale of the current grouping.
     */
    private static int scale(ExpandableListAdapter adapter, ViewGroup parent) {
        View row = adapter.getChildView(0, 0, false, null, parent);
        return ((ProgressBar) row.findViewById(R.id.progress)).getMax();
    }

    @Test
    public void statisticsGroupSessionsByDayWeekAndMonth() {
        // Sessions are 30 and 15 minutes on day 2 of March, 7 minutes on day 4, and 63 minutes on
        // day 20 of April, 115 minutes in all.
        startWithCounters(new int[]{3, 2, 10, 30}, new int[]{3, 2, 14, 15}, new int[]{3, 4, 9, 7}, new int[]{4, 20, 9, 63});
        click(content().findViewById(R.id.list_of_counters));
        counters().performItemClick(counters().getChildAt(0), 0, 0);
        Dialog statistics = dialog();
        ExpandableListView list = statistics.findViewById(R.id.statistic_list);

        ExpandableListAdapter sessions = list.getExpandableListAdapter();
        // The per-session view has one group per day with sessions, three in all; the first group
        // holds the 30 and 15 minute sessions.
        assertEquals(3, sessions.getGroupCount());
        assertEquals("02.03", name(sessions, 0));
        assertEquals(2, sessions.getChildrenCount(0));
        assertEquals(15f, value(sessions, 0, 1), 0);
        assertEquals(65, scale(sessions, list));
        // The average over four sessions is 115 / 4 = 28.75, shown as 28. The scale and max label
        // read 65 while the longest session is 63.
        assertEquals("28 minutes", text(statistics, R.id.statistic_average_description));
        assertEquals("65 minutes", text(statistics, R.id.statistic_max));

        click(statistics, R.id.btn_day);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // The per-day view groups days under months: March holds day 2 (30 + 15 = 45) and day 4.
        // The average over three days is 115 / 3 = 38.33, shown as 38.
        assertEquals("March", name(days, 0));
        assertEquals(2, days.getChildrenCount(0));
        assertEquals(45f, value(days, 0, 0), 0);
        assertEquals(65, scale(days, list));
        assertEquals("38 minutes", text(statistics, R.id.statistic_average_description));

        click(statistics, R.id.btn_week);
        ExpandableListAdapter weeks = list.getExpandableListAdapter();
        // Days 2 and 4 of March share a week (45 + 7 = 52) and April's session is another (63).
        // The average is 115 / 2 = 57.5 and the max is 63, now written as hours 0:57 and 1:03, and
        // the scale follows the max.
        assertEquals(2, weeks.getGroupCount());
        assertEquals(52f, value(weeks, 0, 0), 0);
        assertEquals(63, scale(weeks, list));
        assertEquals("0:57 hours", text(statistics, R.id.statistic_average_description));
        assertEquals("1:03 hours", text(statistics, R.id.statistic_max));

        click(statistics, R.id.btn_month);
        ExpandableListAdapter months = list.getExpandableListAdapter();
        // The per-month view groups months under the year: March 52 and April 63, giving the same
        // two-period average of 0:57.
        assertEquals("2026", name(months, 0));
        assertEquals("Apr", ((StatEntry) months.getChild(0, 1)).getName());
        assertEquals(63f, value(months, 0, 1), 0);
        assertEquals("0:57 hours", text(statistics, R.id.statistic_average_description));
    }

    @Test
    public void deleteAsksThenDeletesTheCountersStatistics() {
        startWithCounters(new int[]{3, 2, 10, 30});
        long owner = ((Timekiller) Repository.getInstance().getTimers(0).get(0)).id;
        click(content().findViewById(R.id.list_of_counters));
        click(counters().getChildAt(0).findViewById(R.id.btn_delete));
        // Cancel must leave the single seeded row; only OK on a second delete removes the
        // counter's statistics.
        click(dialog(), R.id.btn_cancel);
        assertEquals(1, Repository.getStatistics(owner).size());
        click(counters().getChildAt(0).findViewById(R.id.btn_delete));
        click(dialog(), R.id.btn_ok);
        assertEquals(0, Repository.getStatistics(owner).size());
    }

    @Test
    public void summaryStatisticsOpensItsDialog() {
        startWithCounters();
        click(content().findViewById(R.id.summary_statistics));
        // The latest dialog must be the summary dialog, and it must still be showing.
        assertTrue(dialog() instanceof GeneralStatisticDialog);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void helpPagesStepAndWrapAtBothEnds() {
        startWithCounters();
        click(content().findViewById(R.id.btn_help));
        Dialog help = dialog();
        String first = text(help, R.id.tips_content);
        assertTrue(first.startsWith("List of counters"));
        // There are two help pages: Next on the second wraps to the first, and Prev on the first
        // wraps to the second.
        click(help, R.id.btn_next);
        String second = text(help, R.id.tips_content);
        assertTrue(second.startsWith("Delete"));
        click(help, R.id.btn_next);
        assertEquals(first, text(help, R.id.tips_content));
        click(help, R.id.btn_prev);
        assertEquals(second, text(help, R.id.tips_content));
    }

    private static ViewGroup rows(Dialog slider) {
        // The slider layout is the first child of the window content; its children are the value
        // rows followed by one row of buttons.
        return (ViewGroup) ((ViewGroup) slider.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String title(Dialog slider) {
        return shadowOf(slider).getTitle().toString();
    }

    /** Taps the left (-1) or right (+1) slot of a row. */
    private static void move(Dialog slider, int row, int step) {
        // Step -1 taps child 0 and +1 taps child 2 of the row.
        click(((ViewGroup) rows(slider).getChildAt(row)).getChildAt(1 + step));
    }

    @Test
    public void theEightDateButtonsOpenTheirSliders() {
        startWithCounters();
        int[] buttons = {R.id.defaultDateSelectButton, R.id.alternativeDateSelectButton, R.id.customDateSelectButton,
                R.id.monthYearDateSelectButton, R.id.timeSelectButton, R.id.dateTimeSelectButton,
                R.id.defaultDateLimitSelectButton, R.id.timeLimitSelectButton};
        // The value-row count for each slider in button order; the button row sits at index
        // rowCounts[i].
        int[] rowCounts = {3, 2, 3, 2, 2, 3, 3, 2};
        for (int i = 0; i < 8; i++) {
            click(content().findViewById(buttons[i]));
            Dialog slider = dialog();
            assertTrue(slider instanceof DateSliderBase);
            assertEquals(rowCounts[i] + 1, rows(slider).getChildCount());
            // The dialog title is the observable value, so a move that takes effect changes it.
            String before = title(slider);
            move(slider, 0, 1);
            if (i == 7) {
                // Dialog 7 ends now: a later hour stays at its limit; an earlier one moves.
                assertEquals(before, title(slider));
                move(slider, 0, -1);
            }
            assertNotEquals(before, title(slider));
            if (i == 6) {
                // Dialog 6 starts now: back twice reaches no earlier than its start.
                move(slider, 0, -1);
                move(slider, 0, -1);
                assertEquals(before, title(slider));
            }
            ViewGroup buttonsRow = (ViewGroup) rows(slider).getChildAt(rowCounts[i]);
            // i % 2 alternates between the first and second button; either one must close the
            // slider.
            click(buttonsRow.getChildAt(i % 2));
            assertFalse(slider.isShowing());
        }
    }
}
