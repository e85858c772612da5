/*
 * startWithCountdown adds one countdown through the editor and the digit picker, and runCountdown
 * taps its icon to run it. Each test then asserts on the row, the repository, the database,
 * notifications, alarms or service state. The order follows a device: bindableService must come
 * before runCountdown so the binding gets a real binder, and the start command is delivered by
 * hand after the start intent is recorded. Time moves only through idleFor on the paused main
 * looper.
 */
package com.syrotec.timekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.service.TimeKillerReceiver;
import com.syrotec.timekiller.service.TimeKillerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.List;

public class CountdownTest extends AppTest {
    private static final long MINUTE = 60000L;

    private List<?> countdowns() {
        // The assertions treat the list read with argument 1 as the countdowns added on tab 1.
        return Repository.getInstance().getTimers(1);
    }

    private ListView list() {
        return main.findViewById(R.id.content).findViewById(R.id.timerList);
    }

    private View row() {
        // The first laid-out row, or null if the list is empty.
        return list().getChildAt(0);
    }

    /** Starts on the countdown tab with one countdown of the given minutes, added in the editor. */
    private void startWithCountdown(int minutes) {
        tipsShown();
        start();
        tab(1);
        click(main.findViewById(R.id.content).findViewById(R.id.btn_add));
        Dialog editor = dialog();
        // The countdown editor hides the caption field.
        assertEquals(View.GONE, editor.findViewById(R.id.edit_caption).getVisibility());
        ((EditText) editor.findViewById(R.id.edit_description)).setText("Tea");
        click(editor, R.id.num_7);
        // Picker buttons use their digit as their view id, so minutes must be a single digit the
        // picker offers; 3 becomes the 03 shown in the row.
        click(dialog(), minutes);
        // The saved editor reference is used because dialog() would now give the newer picker.
        click(editor, R.id.btn_ok);
    }

    /** Taps the icon; as on a device, the service gets its start command before the connection. */
    private void runCountdown() {
        row().findViewById(R.id.checkable_image).performClick();
        // getNextStartedService consumes the recorded start intent, which proves the icon tap
        // asked for the service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeKillerService.class.getName(), started.getComponent().getClassName());
        // Delivered before idle(), so the service sees its start before the queued connection
        // completes.
        service.startCommand(0, 1);
        idle();
        // Exactly one connection shows the app bound once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void addEditAndDeleteACountdown() {
        startWithCountdown(3);
        assertEquals("Tea", text(row(), R.id.description));
        assertEquals("03", text(row(), R.id.timeLeft));
        Dialog editor = longPress(list(), R.id.btn_edit);
        ((EditText) editor.findViewById(R.id.edit_description)).setText("Coffee");
        click(editor, R.id.btn_ok);
        assertEquals("Coffee", text(row(), R.id.description));
        // Resets through the repository directly, bypassing the UI, and then checks that the
        // stored time is back at 0.
        Repository.getInstance().resetTimer(0, 1);
        assertEquals(0, ((TimekillerEntry) countdowns().get(0)).time);
        longPress(list(), R.id.btn_delete);
        // Cancel in the confirmation keeps the countdown; OK below removes it.
        click(dialog(), R.id.btn_cancel);
        assertEquals(1, countdowns().size());
        longPress(list(), R.id.btn_delete);
        click(dialog(), R.id.btn_ok);
        assertEquals(0, countdowns().size());
    }

    @Test
    public void aRunningCountdownExpiresWithANotificationAndIsReset() {
        startWithCountdown(2);
        TimeKillerService running = bindableService();
        runCountdown();
        assertNotNull(shadowOf(running).getLastForegroundNotification());
        // The wake lock stays held while the countdown runs.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into a two-minute countdown leaves 1:58, shown as 01 minutes.
        assertEquals("01", text(row(), R.id.timeLeft));
        // The total elapsed time now passes the two-minute mark, so expiry has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        Notification expired = posted.get(posted.size() - 1);
        assertEquals("Time has expired", shadowOf(expired).getContentTitle().toString());
        assertEquals("Tea", shadowOf(expired).getContentText().toString());
        Intent opens = shadowOf(expired.contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), opens.getComponent().getClassName());
        // The tab extra 1 reopens the countdown tab.
        assertEquals(1, opens.getIntExtra("action_open_tab", -1));
        // After expiry nothing is active, and the entry's time is back at 0.
        assertEquals(0, Repository.getDbHelper().countActiveTimekillers());
        assertEquals(0, ((TimekillerEntry) Repository.getDbHelper().getActiveTimekillers().get(0)).time);
        assertTrue(shadowOf(running).isStoppedBySelf());
    }

    @Test
    public void aCountdownMoreThanFiveMinutesAwaySetsAWakeUpAndStopsTheService() {
        startWithCountdown(9);
        TimeKillerService running = bindableService();
        runCountdown();
        // startTime is read from the stored entry to compute the expected trigger time.
        long started = ((TimekillerEntry) countdowns().get(0)).startTime;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm wakeUp = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, wakeUp.type);
        // A nine-minute countdown ends at start + 9 minutes; the wake-up comes five minutes
        // earlier, at start + 4.
        assertEquals(started + 4 * MINUTE, wakeUp.triggerAtTime);
        assertEquals(TimeKillerService.class.getName(),
                shadowOf(wakeUp.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(running).isStoppedBySelf());
    }

    /** Main as a theme or language change starts it anew, noting the service starts it asks for. */
    public static class Relaunched extends Main {
        Intent serviceStarted;

        @Override
        public ComponentName startService(Intent intent) {
            serviceStarted = intent;
            return super.startService(intent);
        }
    }

    @Test
    public void afterARelaunchTheNewScreenStartsTheService() {
        startWithCountdown(3);
        bindableService();
        // The old screen is paused before the new one is built, and stopped and destroyed after
        // it, as in a relaunch.
        controller.pause();
        Relaunched relaunched = Robolectric.buildActivity(Relaunched.class).setup().get();
        controller.stop().destroy();
        // main must point at the new activity so that tab() and row() read its views.
        main = relaunched;
        tab(1);
        runCountdown();
        // The service start must come from the new screen itself.
        assertEquals(TimeKillerService.class.getName(), relaunched.serviceStarted.getComponent().getClassName());
    }

    @Test
    public void withNothingPendingTheServiceStops() {
        tipsShown();
        start();
        // Nothing is pending, so the service stops itself as soon as it gets its start command.
        ServiceController<TimeKillerService> idleService = Robolectric.buildService(TimeKillerService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(idleService.get()).isStoppedBySelf());
    }

    @Test
    public void bootStartsTheServiceOnlyWhileACountdownRuns() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any countdown runs, a boot broadcast starts nothing.
        new TimeKillerReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        startWithCountdown(2);
        bindableService();
        runCountdown();
        // With one countdown running, the same broadcast starts the service.
        new TimeKillerReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(TimeKillerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
