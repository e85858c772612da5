/*
 * startWithReminder opens the editor, types text, picks colour tile 4, opens the time section and
 * turns the alarm on. save presses OK and delivers the start command by hand, in device order, so
 * bindableService must already have run. The tests then check the saved reminder and its row,
 * editing, the archive toggle, swipes that archive, restore and delete, the alarm notification,
 * and two selectors built in code. swipe sends real touch events through the window, so the rows
 * must be laid out.
 */
package com.syrotec.timekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotec.timekiller.components.DateTimeSelector;
import com.syrotec.timekiller.components.TwoNumSelector;
import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.NumSelectorDialog;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.TimeCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.List;

public class ReminderTest extends AppTest {
    private View content() {
        return main.findViewById(R.id.content);
    }

    private ListView activeList() {
        return content().findViewById(R.id.reminder_list);
    }

    private ListView archivedList() {
        return content().findViewById(R.id.archive_reminder_list);
    }

    /** Starts on the reminder tab with one reminder, added in the editor with its alarm on. */
    private Dialog startWithReminder() {
        tipsShown();
        start();
        // Bound before any save, since saving starts the service and binds to it.
        bindableService();
        tab(2);
        click(content().findViewById(R.id.btn_add));
        Dialog editor = dialog();
        ((EditText) editor.findViewById(R.id.edit_text)).setText("Dentist");
        click(editor, R.id.btn_colors);
        GridView colors = editor.findViewById(R.id.color_grid);
        // Position 4 is the tile whose drawable the next assertion expects.
        colors.performItemClick(colors.getChildAt(4), 4, 0);
        assertEquals(TileDrawables.getTileDrawable(main, 4), editor.findViewById(R.id.background_layout).getBackground());
        click(editor, R.id.btn_time);
        click(editor, R.id.active);
        // Checking active reveals the alarm row.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.alarm).getVisibility());
        return editor;
    }

    /** OK in the editor; as on a device, the service gets its start command before the connection. */
    private void save(Dialog editor) {
        // There is no idle() first, so the start command below reaches the service before the
        // queued connection runs.
        editor.findViewById(R.id.btn_ok).performClick();
        service.startCommand(0, 1);
        idle();
    }

    /** Swipes the first row of the list across the screen, as a finger would. */
    private void swipe(ListView list) {
        View row = list.getChildAt(0);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // The vertical centre of the row in screen coordinates, which is the window's touch space.
        float y = at[1] + row.getHeight() / 2f;
        // The points run left to right across the row; for a 400-pixel row they are 5, 100, 200
        // and 395.
        float[] xs = {5, row.getWidth() / 4f, row.getWidth() / 2f, row.getWidth() - 5};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events go to the decor view, 20 ms apart from one down time, so the full dispatch
            // path reaches the list.
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], y, 0));
        }
        // Two seconds let the swipe's animation and delayed callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void addsAReminderWithTextColourAndAlarm() {
        Dialog editor = startWithReminder();
        View hours = editor.findViewById(R.id.selector_hour);
        // Tapping the tens digit of the hour opens a digit picker.
        click(hours.findViewById(R.id.num_0));
        Dialog digits = dialog();
        // The picker for the hour tens offers 0 to 2: 2 exists and 3 does not.
        assertTrue(digits.findViewById(2) != null);
        assertNull(digits.findViewById(3));
        click(digits, 2);
        View minutes = editor.findViewById(R.id.selector_minute);
        click(minutes.findViewById(R.id.num_0));
        // The minute tens stop at 5, so no view has id 6.
        assertNull(dialog().findViewById(6));
        click(dialog(), 5);
        String alarm = text(editor, R.id.alarm_time);
        // The pattern is day, month word and four-digit year, then hour 20-29 and minute 50-59,
        // since only the tens were chosen.
        assertTrue(alarm, alarm.matches("\\d+ \\w+ \\d{4} 2\\d:5\\d"));
        save(editor);
        Reminder reminder = (Reminder) Repository.getInstance().getReminders().get(0);
        assertEquals("Dentist", reminder.description);
        // color stores the tile index chosen in the grid.
        assertEquals(4, reminder.color);
        assertTrue(reminder.remind);
        View row = activeList().getChildAt(0);
        assertEquals("Dentist", text(row, R.id.description));
        assertEquals(alarm, text(row, R.id.alarm_time));
        assertEquals(TileDrawables.getTileDrawable(main, 4), ((ImageView) row.findViewById(R.id.background)).getDrawable());
    }

    @Test
    public void tapARowToEditIt() {
        save(startWithReminder());
        // A tap on a row opens the editor filled with that reminder.
        activeList().performItemClick(activeList().getChildAt(0), 0, 0);
        Dialog editor = dialog();
        assertTrue(((CheckBox) editor.findViewById(R.id.active)).isChecked());
        ((EditText) editor.findViewById(R.id.edit_text)).setText("Doctor");
        // Unchecking active clears remind and hides the row's alarm line.
        click(editor, R.id.active);
        save(editor);
        Reminder reminder = (Reminder) Repository.getInstance().getReminders().get(0);
        assertEquals("Doctor", reminder.description);
        assertFalse(reminder.remind);
        assertEquals(View.GONE, activeList().getChildAt(0).findViewById(R.id.alarm).getVisibility());
    }

    @Test
    public void archiveButtonTogglesTheArchiveView() {
        // Dismissed without saving; the toggle works with an empty list.
        startWithReminder().dismiss();
        View archive = content().findViewById(R.id.btn_archive);
        click(archive);
        assertEquals(View.GONE, activeList().getVisibility());
        assertEquals(View.VISIBLE, archivedList().getVisibility());
        // The button's label flips between Back and Archive along with the view.
        assertEquals("Back", ((TextView) archive).getText().toString());
        click(archive);
        assertEquals(View.VISIBLE, activeList().getVisibility());
        assertEquals("Archive", ((TextView) archive).getText().toString());
    }

    @Test
    public void swipeArchivesRestoreBringsBackAndSwipeInTheArchiveDeletes() {
        save(startWithReminder());
        Repository repository = Repository.getInstance();
        // One swipe archives the reminder: it leaves the active list in memory and moves to the
        // archive in the database too.
        swipe(activeList());
        assertEquals(0, repository.getReminders().size());
        assertEquals(1, repository.getArchivedReminders().size());
        assertEquals(1, Repository.getDbHelper().getArchivedReminders().size());
        click(content().findViewById(R.id.btn_archive));
        // Tapping an archived row opens the editor with its OK labelled Restore.
        archivedList().performItemClick(archivedList().getChildAt(0), 0, 0);
        Dialog editor = dialog();
        assertEquals("Restore", text(editor, R.id.btn_ok));
        save(editor);
        assertEquals(1, repository.getReminders().size());
        // Restoring takes the reminder out of the stored archive.
        assertEquals(0, Repository.getDbHelper().getArchivedReminders().size());
        // Back to the active view before archiving it again.
        click(content().findViewById(R.id.btn_archive));
        swipe(activeList());
        click(content().findViewById(R.id.btn_archive));
        // A swipe in the archive deletes for good: neither list nor the database keeps the
        // reminder.
        swipe(archivedList());
        assertEquals(0, repository.getArchivedReminders().size());
        assertEquals(0, Repository.getDbHelper().getArchivedReminders().size());
        assertEquals(0, Repository.getDbHelper().getUnarchivedReminders().size());
    }

    @Test
    public void atTheAlarmTimeANotificationOpensTheReminderTab() {
        tipsShown();
        start();
        bindableService();
        // Due 120000 ms (two minutes) ahead with colour 2, added straight to the repository.
        Repository.getInstance().addReminder(new Reminder("Call", ShadowSystem.currentTimeMillis() + 120000, true, 2));
        // The start command after the add lets the service pick the reminder up.
        service.startCommand(0, 1);
        idle();
        // Three minutes passes the due time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        Notification due = posted.get(posted.size() - 1);
        assertEquals("Call", shadowOf(due).getContentText().toString());
        Intent opens = shadowOf(due.contentIntent).getSavedIntent();
        // The tab extra 2 reopens the reminder tab.
        assertEquals(2, opens.getIntExtra("action_open_tab", -1));
        // remind is cleared once the alarm fires.
        assertFalse(((Reminder) Repository.getDbHelper().getUnarchivedReminders().get(0)).remind);
        Reminder archived = new Reminder("Lunch", ShadowSystem.currentTimeMillis() + 120000, true, 2);
        Repository.getInstance().addReminder(archived);
        Repository.getInstance().archiveReminder(1, archived.id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // No new notification is posted, so the archived reminder's alarm does not fire.
        assertEquals(posted.size(), shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void selectorsBuiltInCodeShowTheirDigitsAndOpenThePicker() {
        tipsShown();
        start();
        TwoNumSelector pair = new TwoNumSelector(main);
        // num_1 shows the second digit, 2.
        pair.showValues(new int[]{4, 2});
        assertEquals("2", text(pair, R.id.num_1));
        click(pair.findViewById(R.id.num_1));
        // A tap on a digit opens a NumSelectorDialog.
        assertTrue(dialog() instanceof NumSelectorDialog);
        DateTimeSelector selector = new DateTimeSelector(main);
        // One day ahead: 86400000 ms is 24 hours.
        long at = ShadowSystem.currentTimeMillis() + 86400000L;
        selector.setTimeMillis(at);
        // The label must equal TimeCalendar's display string for the same time.
        assertEquals(new TimeCalendar(at).toDisplayString(), text(selector, R.id.dataDescription));
    }
}
