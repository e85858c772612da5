/*
 * Hosts the app's five tab screens in a FragmentTabHost, applying the stored tip, language and
 * theme settings before any view is built. A smart banner ad is added only when a network
 * connection is active at creation time. The timer connector singleton is attached in onCreate,
 * released on pause, initialised again on resume and paused on destroy, and the banner follows the
 * same pause, resume and destroy cycle behind the adsEnabled guard. An intent can choose the
 * starting tab through an "action_open_tab" extra, both at launch and later through onNewIntent.
 */
package com.syrotec.timekiller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrotec.timekiller.components.DateSlider.DateOnlyDialog;
import com.syrotec.timekiller.components.DateSlider.DateRangeDialog;
import com.syrotec.timekiller.components.DateSlider.DateSliderBase;
import com.syrotec.timekiller.components.DateSlider.CountdownDialog;
import com.syrotec.timekiller.components.DateSlider.DateTimeSliderDialog;
import com.syrotec.timekiller.components.DateSlider.TimeOnlyDialog;
import com.syrotec.timekiller.components.DateSlider.DurationDialog;
import com.syrotec.timekiller.ui.TimekillerFragment;
import com.syrotec.timekiller.ui.CountdownFragment;
import com.syrotec.timekiller.ui.ReminderFragment;
import com.syrotec.timekiller.ui.ResultsFragment;
import com.syrotec.timekiller.ui.SettingsFragment;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.preferences.LanguageManager;
import com.syrotec.timekiller.preferences.ThemeManager;
import com.syrotec.timekiller.preferences.TipPreferences;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.service.TimeKillerConnector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Main extends FragmentActivity {
    /**
     * Set at the end of onCreate to the most recently created Main; onCreateDialog uses it as the
     * context for every dialog it builds.
     */
    private static FragmentActivity instance;
    /**
     * True only if a network was active during onCreate; adView stays null otherwise, so every
     * adView call is guarded by this flag.
     */
    private boolean adsEnabled;
    private AdView adView;
    private TimeKillerConnector timerService;
    private FragmentTabHost tabHost;

    /**
     * Does nothing when the intent has no extras or lacks the key; the value is a tab index in
     * addTab order, so an extra of 3 opens Results and 4 opens Settings.
     */
    private void openTabFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey("action_open_tab")) {
            return;
        }
        tabHost.setCurrentTab(extras.getInt("action_open_tab"));
    }

    /**
     * index picks an attribute of tabIcons; it must resolve to a drawable in the current theme.
     */
    private void addTab(String tag, int index, Class fragmentClass, TypedArray tabIcons) {
        // getResourceId falls back to 0 when the attribute is unresolved, and 0 names no drawable.
        Drawable drawable = getResources().getDrawable(tabIcons.getResourceId(index, 0));
        // Inflated with the tab host's context and no parent, so the indicator takes that
        // context's theme.
        View tabView = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab_bg, null);
        if (tabView != null) {
            ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageDrawable(drawable);
        }
        // Tabs are indexed in the order they are added, and each fragment is created with a null
        // argument bundle.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tabView), fragmentClass, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The settings, language and theme are applied before setContentView so that the inflated
        // layout uses them.
        TipPreferences.loadPreferences(this);
        LanguageManager.applyLanguage(this);
        ThemeManager.applyTheme(this);
        // Android requires this call before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The repository singleton is initialised with this activity before the layout and tabs
        // are set up.
        Repository.getInstance().initialize(this);
        setContentView(R.layout.main);
        this.tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Binds the tab host to the support fragment manager and the R.id.content container; this
        // must happen before any addTab call.
        this.tabHost.setup(this, getSupportFragmentManager(), R.id.content);
        // The order of this array fixes the indexes used below: 0 timekillers, 1 countdown, 2
        // reminder, 3 results, 4 settings, resolved against the theme ThemeManager reports.
        TypedArray tabIcons = getTheme().obtainStyledAttributes(ThemeManager.getThemeResId(), new int[]{R.attr.icon_timekillers_tab, R.attr.icon_countdown_tab, R.attr.icon_reminder_tab, R.attr.icon_results_tab, R.attr.icon_settings_tab});
        addTab("TimeKillers", 0, TimekillerFragment.class, tabIcons);
        addTab("CountDown", 1, CountdownFragment.class, tabIcons);
        addTab("Reminder", 2, ReminderFragment.class, tabIcons);
        addTab("Results", 3, ResultsFragment.class, tabIcons);
        addTab("Settings", 4, SettingsFragment.class, tabIcons);
        // Recycled only after all five tabs have read their icons; the TypedArray must not be used
        // after this.
        tabIcons.recycle();
        // Connectivity is checked once per creation, so if the activity starts offline it shows no
        // banner for its whole life, even after a network appears.
        if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
            this.adsEnabled = true;
            this.adView = new AdView(this);
            this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // SMART_BANNER sizes the ad to the screen width.
            this.adView.setAdSize(AdSize.SMART_BANNER);
            ((LinearLayout) findViewById(R.id.main_layout)).addView(this.adView);
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.timerService = TimeKillerConnector.getInstance();
        this.timerService.attach(this);
        // Assigned after the tabs exist, so dialogs created later use this fully set-up activity.
        instance = this;
        // Runs last, because the tab index only makes sense once all five tabs have been added.
        openTabFromIntent(getIntent());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Each case builds its dialog from the current time, taken when the dialog is created.
        DateSliderBase dateSliderBase;
        Calendar calendar = Calendar.getInstance();
        switch (id) {
            case 0:
                dateSliderBase = new DateTimeSliderDialog(instance, null, calendar);
                break;
            case 1:
                dateSliderBase = new DateRangeDialog(instance, null, calendar, calendar, null);
                break;
            case 2:
                dateSliderBase = new DateOnlyDialog(instance, null, calendar);
                break;
            case 3:
                dateSliderBase = new TimeOnlyDialog(instance, null, calendar);
                break;
            case 4:
                dateSliderBase = new DurationDialog(instance, null, calendar, 15);
                break;
            case 5:
                dateSliderBase = new CountdownDialog(instance, null, calendar);
                break;
            case 6:
                // A separate Calendar instance, so adding 14 days leaves calendar at the current
                // time.
                Calendar calendar2 = Calendar.getInstance();
                // The upper bound lies 14 days after now.
                calendar2.add(Calendar.DATE, 14);
                dateSliderBase = new DateTimeSliderDialog(instance, null, calendar, calendar, calendar2);
                break;
            case 7:
                // A separate instance: at 14:00, calendar3 becomes 12:00 while calendar stays at
                // 14:00.
                Calendar calendar3 = Calendar.getInstance();
                // This start lies two hours before now.
                calendar3.add(Calendar.HOUR, -2);
                dateSliderBase = new DurationDialog(instance, null, calendar, calendar3, calendar, 5);
                break;
            // Any id outside 0 to 7 yields null, meaning no dialog.
            default:
                dateSliderBase = null;
                break;
        }
        return dateSliderBase;
    }

    @Override
    public final void onDestroy() {
        // The timer connector is paused before the banner is destroyed and before the superclass
        // teardown.
        this.timerService.pause();
        if (this.adsEnabled) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openTabFromIntent(intent);
    }

    @Override
    public final void onPause() {
        if (this.adsEnabled) {
            this.adView.pause();
        }
        // The connector is released after the banner pause and before super.onPause.
        this.timerService.release();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        TimeKillerConnector.init();
        if (this.adsEnabled) {
            this.adView.resume();
        }
    }
}
