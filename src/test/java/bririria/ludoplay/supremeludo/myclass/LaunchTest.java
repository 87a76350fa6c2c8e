/*
 * Runs the splash activity under Robolectric against StubServer and checks what it leaves behind:
 * the AdConfig values filled from the served config, the start screen opening three seconds later,
 * the isFromNotification extra deciding whether and how that screen opens, the two outcomes of the
 * offline dialog's OK button, and a config with one key renamed. AdConfig holds static state
 * shared across tests, so setUp clears the fields the tests read, and launch treats a non-null
 * qurekaLink as the point after which the config values can be checked. The main looper is
 * advanced by hand with idleFor, so the delayed start only happens when a test idles past it.
 */
package bririria.ludoplay.supremeludo.myclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import bririria.ludoplay.supremeludo.ActivityBriririaSplash;
import bririria.ludoplay.supremeludo.ActivityBriririaStart;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;
import stubs.StubServer;

/** The launch from ActivityBriririaSplash to the Start screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * AdConfig's fields are static and carry over from one test to the next, so they are reset
     * here. With qurekaLink back at null, launch's wait can only end on a value set in the current
     * test. The interstitial fields start from values the served config must overwrite.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AdConfig.qurekaLink = null;
        AdConfig.priorityInterstitial.clear();
        AdConfig.admobInterstitial = "0";
    }

    /**
     * setup() takes the activity through create, start and resume before the wait; assertTrue
     * fails the test when StartApp.await returns false instead of letting the checks run on an
     * empty config.
     */
    private ActivityBriririaSplash launch(Intent intent) throws Exception {
        ActivityBriririaSplash splash = Robolectric.buildActivity(ActivityBriririaSplash.class, intent).setup().get();
        assertTrue(StartApp.await(() -> AdConfig.qurekaLink != null));
        return splash;
    }

    @Test
    public void servedConfigFillsAdConfigAndStartOpensAfterThreeSeconds() throws Exception {
        ActivityBriririaSplash splash = launch(null);
        assertEquals(Arrays.asList("admob", "adx", "fb1", "fb2", "applovin"), AdConfig.priorityInterstitial);
        assertEquals("admob-interstitial", AdConfig.admobInterstitial);
        assertEquals("http://games.example/privacy", AdConfig.privacyPolicyLink);
        assertEquals(1, AdConfig.backAdStatus);

        // 2900 ms then 100 ms brackets the delay: nothing has started at 2.9 s and the start
        // screen has started at 3.0 s, so a shorter or a longer delay fails one of the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityBriririaStart.class.getName(), next.getComponent().getClassName());
        // A null launch intent carries no flag, and none is passed on.
        assertFalse(next.hasExtra("isFromNotification"));
    }

    @Test
    public void notificationFlagRulesTheStart() throws Exception {
        Intent fromNotification = new Intent().putExtra("isFromNotification", true);
        ActivityBriririaSplash splash = launch(fromNotification);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(splash).getNextStartedActivity().getBooleanExtra("isFromNotification", false));

        // Cleared again so the second launch waits for its own config rather than returning at
        // once on the first launch's value.
        AdConfig.qurekaLink = null;
        splash = launch(new Intent().putExtra("isFromNotification", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With the extra present but false, nothing is started after three seconds, unlike the
        // flag-less launch in the first test.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineDialogRetriesOrOpensSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back later; setting null makes the
        // device look offline when the splash is created.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityBriririaSplash splash = Robolectric.setupActivity(ActivityBriririaSplash.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Pressing OK while still offline leaves the dialog up and starts the wireless settings
        // screen.
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // Once the saved network is restored, the same button closes the dialog and the config
        // load goes ahead, ending with qurekaLink filled.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(StartApp.await(() -> AdConfig.qurekaLink != null));
    }

    @Test
    public void configMissingAKeyStillOpensStart() throws Exception {
        // Built but never created, so the activity sends no config request of its own and the only
        // config handled is the one passed to the listener below.
        ActivityBriririaSplash splash = Robolectric.buildActivity(ActivityBriririaSplash.class).get();
        // The path is resolved against the working directory of the test run.
        String config = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/config.json")));
        // Zeroed so that the assertion of 1 below can only pass if this response set the value.
        AdConfig.failedInterstitialEnabled = 0;
        new ConfigResponseListener(null, splash, ActivityBriririaStart.class)
                .onResponse(config.replace("\"AppOpen\"", "\"Missing\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ActivityBriririaStart.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // APP_SETTINGS is taken before PLACEMENT fails; the placement ids keep their defaults.
        assertEquals(1, AdConfig.failedInterstitialEnabled);
        assertEquals("0", AdConfig.admobInterstitial);
    }
}
