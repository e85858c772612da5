/*
 * Starts with the tips suppressed and checks the five tabs, the results tab's icon resource, each
 * tab's content view and the banner child.
 */
package com.syrotec.timekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.syrotec.timekiller.free.R;

import org.junit.Test;

public class MainTest extends AppTest {
    @Test
    public void startsWithFiveTabsEachShowingItsFragment() {
        tipsShown();
        start();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        // Each tab's icon comes from the theme's icon attribute.
        android.widget.ImageView icon = tabs.getTabWidget().getChildTabViewAt(3).findViewById(R.id.tab_icon);
        // getCreatedFromResId confirms the icon was loaded from that resource id.
        assertEquals(R.drawable.ic_tab_results, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The expected view for each tab index; tabs 0 and 1 both show a timerList.
        int[] views = {R.id.timerList, R.id.timerList, R.id.reminder_list, R.id.result_menu, R.id.spinner_lang};
        for (int i = 0; i < 5; i++) {
            tab(i);
            assertEquals(i, tabs.getCurrentTab());
            assertNotNull(main.findViewById(R.id.content).findViewById(views[i]));
        }
        // The banner slot holds the ad stand-in.
        assertTrue(((android.view.ViewGroup) main.findViewById(R.id.main_layout)).getChildAt(3) instanceof com.google.android.gms.ads.AdView);
    }
}
