/*
 * Drives the counters tab through its UI under Robolectric. startWithCounter adds one 5-minute
 * counter through the editor. Each test then taps or long-presses its row and checks the stored
 * TimekillerEntry from getTimers(0) alongside the drawn row. pickDigit sets time selectors by
 * tapping a digit cell and then a value in the picker that opens. Running time is advanced with
 * the main looper's idleFor, so ticks, sessions and pause times follow simulated seconds.
 */
package com.syrotec.timekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.free.R;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class TimekillerTest extends AppTest {
    private static final long MINUTE = 60000L;

    private List<?> timers() {
        return Repository.getInstance().getTimers(0);
    }

    private TimekillerEntry timer() {
        return (TimekillerEntry) timers().get(0);
    }

    private ListView list() {
        // The counter list inside the current tab content; row() is its first child, which is the
        // only counter in these tests.
        return main.findViewById(R.id.content).findViewById(R.id.timerList);
    }

    private View row() {
        return list().getChildAt(0);
    }

    /** Picks digit index cell of a time selector in the open dialog, then the value. */
    private static void pickDigit(Dialog dialog, int cell, int value) {
        // The second dialog() call returns the picker opened by the first click, not the editor.
        click(dialog, cell);
        click(dialog(), value);
    }

    /** Starts with one counter of 5 minutes, added through the editor. */
    private void startWithCounter() {
        tipsShown();
        start();
        click(main.findViewById(R.id.btn_add));
        Dialog editor = dialog();
        GridView icons = editor.findViewById(R.id.grid_icons);
        // Icon cell 2 is stored as iconId 2.
        icons.performItemClick(icons.getChildAt(2), 2, 0);
        ((EditText) editor.findViewById(R.id.edit_caption)).setText("Reading");
        ((EditText) editor.findViewById(R.id.edit_description)).setText("books");
        // Cell num_7 is the minutes ones digit, so value 5 gives 5 minutes.
        pickDigit(editor, R.id.num_7, 5);
        click(editor, R.id.btn_ok);
    }

    @Test
    public void addsACounterInTheEditor() {
        startWithCounter();
        assertEquals(1, timers().size());
        assertEquals(2, timer().iconId);
        assertEquals(5 * MINUTE, timer().time);
        assertEquals("Reading", text(row(), R.id.caption));
        assertEquals("books", text(row(), R.id.description));
        assertEquals("05", text(row(), R.id.timeLeft));
        assertEquals("minutes", text(row(), R.id.timeDescLeft));
    }

    @Test
    public void iconRunsAndPausesAndTheListTicksEachSecond() {
        startWithCounter();
        // The first tap starts the counter. After 91 simulated seconds the row reads 06 minutes 30
        // seconds.
        click(row().findViewById(R.id.checkable_image));
        assertTrue(timer().active);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("06", text(row(), R.id.timeLeft));
        assertEquals("30", text(row(), R.id.timeRight));
        click(row().findViewById(R.id.checkable_image));
        assertEquals(false, timer().active);
        // The run is only checked to within a second; the recorded session must span exactly the
        // same run.
        long run = timer().time - 5 * MINUTE;
        assertEquals(91000, run, 1000);
        List<?> sessions = Repository.getStatistics(timer().id);
        assertEquals(1, sessions.size());
        com.syrotec.timekiller.dialog.TimeRecord session = (com.syrotec.timekiller.dialog.TimeRecord) sessions.get(0);
        assertEquals(run, session.endTime - session.startTime);
    }

    @Test
    public void timeOpensTheDetailsWithTimeAndTotal() {
        startWithCounter();
        // With the total set to 60 minutes, the time view shows 5 minutes and the total view shows
        // 1 hour 5 minutes, the 60 plus the current 5.
        timer().totalTime = 60 * MINUTE;
        click(row().findViewById(R.id.time));
        Dialog details = dialog();
        assertEquals("Reading", text(details, R.id.caption));
        View time = details.findViewById(R.id.time_view);
        View total = details.findViewById(R.id.time_total_view);
        assertEquals("5", text(time, R.id.num_7));
        assertEquals("1", text(total, R.id.num_5));
        assertEquals("5", text(total, R.id.num_7));
    }

    @Test
    public void editSavesTheChanges() {
        startWithCounter();
        Dialog editor = longPress(list(), R.id.btn_edit);
        ((EditText) editor.findViewById(R.id.edit_caption)).setText("Films");
        // Cell num_5 is the hours ones digit, so 2 hours on top of 5 minutes gives 125 minutes.
        pickDigit(editor, R.id.num_5, 2);
        click(editor, R.id.btn_ok);
        assertEquals("Films", timer().caption);
        assertEquals(2 * 60 * MINUTE + 5 * MINUTE, timer().time);
        assertEquals("Films", text(row(), R.id.caption));
    }

    @Test
    public void cancelInTheEditorKeepsTheTimeAtWhichItPausedTheTimer() {
        startWithCounter();
        click(row().findViewById(R.id.checkable_image));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Opening the editor on a running counter stops it at about 6 minutes. Another 30 seconds
        // pass, yet Cancel keeps that paused time and leaves the counter stopped.
        Dialog editor = longPress(list(), R.id.btn_edit);
        long paused = timer().time;
        assertEquals(6 * MINUTE, paused, 1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        click(editor, R.id.btn_cancel);
        assertEquals(false, timer().active);
        assertEquals(paused, timer().time);
    }

    @Test
    public void addAndRemoveTimeStopsAtZero() {
        startWithCounter();
        Dialog add = longPress(list(), R.id.btn_add);
        // Adding 3 minutes gives 8; removing 1 hour from 8 minutes stops at 0 rather than going
        // negative.
        pickDigit(add, R.id.num_7, 3);
        click(add, R.id.btn_ok);
        assertEquals(8 * MINUTE, timer().time);
        Dialog remove = longPress(list(), R.id.btn_remove);
        pickDigit(remove, R.id.num_5, 1);
        click(remove, R.id.btn_ok);
        assertEquals(0, timer().time);
    }

    @Test
    public void resetFoldsTheTimeIntoTheTotalOnlyWhenConfirmed() {
        startWithCounter();
        longPress(list(), R.id.btn_reset);
        click(dialog(), R.id.btn_cancel);
        assertEquals(5 * MINUTE, timer().time);
        longPress(list(), R.id.btn_reset);
        // Only OK resets: the 5 minutes move into totalTime and time returns to 0.
        click(dialog(), R.id.btn_ok);
        assertEquals(0, timer().time);
        assertEquals(5 * MINUTE, timer().totalTime);
    }

    @Test
    public void deleteRemovesTheRowAndItsStatisticsOnlyWhenConfirmed() {
        startWithCounter();
        // Starting and stopping once records a session, so the delete has statistics to remove.
        click(row().findViewById(R.id.checkable_image));
        click(row().findViewById(R.id.checkable_image));
        long id = timer().id;
        longPress(list(), R.id.btn_delete);
        click(dialog(), R.id.btn_cancel);
        assertEquals(1, timers().size());
        longPress(list(), R.id.btn_delete);
        click(dialog(), R.id.btn_ok);
        assertEquals(0, timers().size());
        // After OK, the list row and the counter's statistics are gone as well.
        assertEquals(0, list().getChildCount());
        assertEquals(0, Repository.getStatistics(id).size());
    }
}
