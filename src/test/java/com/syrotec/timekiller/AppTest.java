/*
 * freshProcess resets, by reflection, the static flag on Repository and the attached and bound
 * flags on the connector instance before every test. The helpers build Main, switch tabs, click
 * views and drain the main looper after each action, so posted work has run before any assertion.
 * bindableService must run before anything binds to TimeKillerService, since it registers the
 * binder handed out for that intent.
 */
package com.syrotec.timekiller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.service.TimeKillerConnector;
import com.syrotec.timekiller.service.TimeKillerService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Base of the tests: the app's singletons start afresh for each test, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.RealTabHost.class, AppTest.RealTabSpec.class}, instrumentedPackages = "com.syrotec.timekiller")
public abstract class AppTest {
    /** Pass-through shadows: the real tab bar instead of Robolectric's stand-in. */
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    // No method is shadowed, so TabSpec calls reach the real framework code.
    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    protected ActivityController<Main> controller;
    protected org.robolectric.android.controller.ServiceController<TimeKillerService> service;
    protected Main main;

    // Repository's flag is static, hence the null target; the connector's flags live on its
    // singleton instance.
    @Before
    public void freshProcess() throws Exception {
        set(Repository.class, null, "initialized", false);
        set(TimeKillerConnector.class, TimeKillerConnector.getInstance(), "attached", false);
        set(TimeKillerConnector.class, TimeKillerConnector.getInstance(), "bound", false);
    }

    /** The service as the system runs it: binding to it hands out its own binder. */
    protected TimeKillerService bindableService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TimeKillerService.class);
        // create() runs onCreate only; onStartCommand waits until a test calls startCommand on the
        // controller.
        service = Robolectric.buildService(TimeKillerService.class, intent).create();
        // Registers the service's own binder as the result of binding to this intent, so
        // connections made by the app receive it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, TimeKillerService.class), service.get().onBind(intent));
        return service.get();
    }

    protected static void set(Class<?> cls, Object target, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on cls itself, not inherited ones;
        // setAccessible opens the private ones.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Marks the five first-run tips as shown, so that no tip covers the screen. */
    protected static void tipsShown() {
        // Mode 0 is MODE_PRIVATE; the file name and the Tip- keys must be the ones the app checks
        // for the tips to stay hidden.
        android.content.SharedPreferences.Editor edit = context().getSharedPreferences("TimeKillerPrefs", 0).edit();
        for (int i = 0; i < 5; i++) {
            edit.putBoolean("Tip-" + i, true);
        }
        // commit writes synchronously, so the flags exist before start() builds the activity.
        edit.commit();
    }

    protected Main start() {
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        idle();
        return main;
    }

    protected void tab(int index) {
        main.<android.widget.TabHost>findViewById(android.R.id.tabhost).setCurrentTab(index);
        idle();
    }

    protected static void idle() {
        // Runs every task already due on the main looper; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static Dialog dialog() {
        // Each helper that opens a dialog relies on this being the newest one, so after a nested
        // picker it gives the picker, not its parent.
        return ShadowDialog.getLatestDialog();
    }

    /** Long-presses the first row, picks a menu item and gives the dialog it opens. */
    protected static Dialog longPress(android.widget.ListView list, int id) {
        // Calls the listener directly rather than simulating a press, with position 0 and id 0, so
        // the first row must already be laid out.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // If the chosen item opens no new dialog, the returned dialog is the menu itself.
        click(dialog(), id);
        return dialog();
    }

    protected static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }
}
