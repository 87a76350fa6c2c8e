/*
 * Drives the main screen on Robolectric by walking the launcher path from Splash through Start and
 * Start2, then checks three things: which fragment the container holds after each bottom tab,
 * where back leads depending on the house-ad flag, and which intents the Settings entries send.
 * Every helper comes from StartScreensTest, where all ad fills are switched off, so while
 * failedInterstitialEnabled is 1 each gated move is followed by the house-ad screen. Tests change
 * that static flag partway through, so later steps in the same test see it off.
 */
package bririria.ludoplay.supremeludo;

import static bririria.ludoplay.supremeludo.StartScreensTest.assertView;
import static bririria.ludoplay.supremeludo.StartScreensTest.click;
import static bririria.ludoplay.supremeludo.StartScreensTest.clickGate;
import static bririria.ludoplay.supremeludo.StartScreensTest.gate;
import static bririria.ludoplay.supremeludo.StartScreensTest.launch;
import static bririria.ludoplay.supremeludo.StartScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.FailedInterstitial;
import home.CategoryFragment;
import home.HomeFragment;
import home.PopularFragment;
import home.SettingsFragment;
import home.TopHotFragment;

/** Main and its Settings tab, reached through Start and Start2's Continue. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Each call reruns the whole launch, including the config fetch and the 3 s splash wait, so
     * every test gets a fresh Main at the cost of the full path.
     */
    static ActivityBriririaMain main() throws Exception {
        ActivityBriririaStart start = launch();
        ActivityBriririaStart2 start2 = open(ActivityBriririaStart2.class, clickGate(start, R.id.ivStart));
        return open(ActivityBriririaMain.class, clickGate(start2, R.id.cont));
    }

    /**
     * Reads whatever fragment currently sits in R.id.fragmentContainer; null if nothing has been
     * committed there.
     */
    static Fragment shown(ActivityBriririaMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void opensOnCategoryAndEachTabShowsItsFragmentAfterTheAdFlow() throws Exception {
        ActivityBriririaMain main = main();
        assertTrue(shown(main) instanceof CategoryFragment);
        // tabs and fragments are parallel arrays: index i pairs a tab id with the fragment class
        // it must show, so both must keep the same length and order.
        int[] tabs = {R.id.home, R.id.tops, R.id.category, R.id.popular, R.id.settings};
        Class<?>[] fragments = {HomeFragment.class, TopHotFragment.class, CategoryFragment.class,
                PopularFragment.class, SettingsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Every network fails, so the flow ends on the house ad (qureka_ad 1).
            assertEquals(FailedInterstitial.class.getName(), click(main, tabs[i]).getComponent().getClassName());
            // Checked after click has idled the main looper, so the fragment swap has happened
            // even though the house ad was started on top.
            assertEquals(fragments[i], shown(main).getClass());
        }
    }

    @Test
    public void backGoesToStart2OrStartThroughTheAdGate() throws Exception {
        ActivityBriririaMain main = main();
        // With the flag still 1 from the config, back leads to Start2, and gate first takes off
        // the house-ad intent started after it.
        main.onBackPressed();
        open(ActivityBriririaStart2.class, gate(main));
        // With the house ad off, the same back call opens Start carrying a return extra of 1.
        AdConfig.failedInterstitialEnabled = 0;
        main.onBackPressed();
        assertEquals(1, open(ActivityBriririaStart.class, gate(main)).getIntent().getIntExtra("return", 0));
    }

    @Test
    public void settingsTabOffersPrivacyRateShareAndMore() throws Exception {
        ActivityBriririaMain main = main();
        // The Settings tab has to be shown first so the settings_* views exist for the
        // findViewById calls below.
        click(main, R.id.settings);
        open(ActivityBriririaPrivacyWeb.class, clickGate(main, R.id.settings_privacy));
        assertView(StartScreensTest.MARKET, click(main, R.id.settings_rate));
        Intent share = click(main, R.id.settings_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the package id is checked inside the share text, so the wording around the link can
        // change without breaking this check.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=bririria.ludoplay.supremeludo"));
        assertView(AdConfig.accountLink, click(main, R.id.settings_more));
        // Kept last because it turns on activity checks for the whole application, which any later
        // click in this test would then be subject to.
        StartScreensTest.assertRateWithoutStore(main, main.findViewById(R.id.settings_rate));
    }
}
