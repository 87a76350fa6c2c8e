/*
 * Covers the entry screens and supplies the shared helpers that the other screen tests import.
 * launch clears leftover ad state, runs Splash against StubServer until the config arrives,
 * advances 3 s and opens the Start that Splash started. open, click, next, gate and clickGate then
 * move between screens by reading the shadow's queue of started intents. gate holds the ad rule:
 * when failedInterstitialEnabled is 1, the house-ad screen is the newest intent and the real
 * target sits behind it. Tests flip AdConfig statics partway through to reach the other branch.
 */
package bririria.ludoplay.supremeludo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.FailedInterstitial;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import stubs.StartApp;
import stubs.StubServer;

/** Start, Start2, Exit and PrivacyWeb as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Store link the rate buttons are expected to view when something handles the market scheme.
     */
    static final String MARKET = "market://details?id=bririria.ludoplay.supremeludo";
    /**
     * Web form of the same page, expected once no activity resolves the market link.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=bririria.ludoplay.supremeludo";

    /** The launcher's way in: Splash, the config from the stand-in server (qureka_ad 1, back_ad 1), 3 s; no ad fills. */
    static ActivityBriririaStart launch() throws Exception {
        StubServer.start();
        AdConfig.priorityInterstitial.clear();
        // Nulling qurekaLink first makes the await below meaningful, because it turns non-null
        // only once the fetched config has been applied.
        AdConfig.qurekaLink = null;
        InterstitialAds.failureCount = 0;
        // With no SDK filling, every waterfall runs to its end, which is what gate relies on.
        MobileAds.fill = AudienceNetworkAds.fill = AppLovinSdk.fill = false;
        ActivityBriririaSplash splash = Robolectric.setupActivity(ActivityBriririaSplash.class);
        // The config is applied asynchronously, so the test waits on the condition before moving
        // the clock.
        assertTrue(StartApp.await(() -> AdConfig.qurekaLink != null));
        // Advancing the looper clock by 3 s fires Splash's delayed start of the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return open(ActivityBriririaStart.class, shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Fails fast if the intent targets another screen, then builds the screen from that exact
     * intent so its extras, such as return, reach onCreate.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view and returns the screen it started. */
    static Intent click(Activity activity, int id) {
        // performClick runs the handler synchronously; anything it posts runs when next idles the
        // looper.
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** Lets the ad waterfall fail through; the latest started screen comes first. */
    static Intent next(Activity activity) {
        // Idling lets the posted failure callbacks run through the whole waterfall before the
        // queue is read.
        shadowOf(getMainLooper()).idle();
        // Null means nothing was started, which tests use to prove that a click opened no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The target the ad gate opened; with qureka_ad 1 the house ad is started on top of it. */
    static Intent gate(Activity activity) {
        Intent intent = next(activity);
        // The house ad is started after the target, so it comes off the queue first; the second
        // read then yields the target.
        if (AdConfig.failedInterstitialEnabled == 1) {
            assertEquals(FailedInterstitial.class.getName(), intent.getComponent().getClassName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static Intent clickGate(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return gate(activity);
    }

    /** With no store app but a browser, the rate button opens the store's web page. */
    public static void assertRateWithoutStore(Activity activity, View rate) {
        // From here on, started intents must resolve to a known activity, so the market link,
        // which nothing handles, cannot be opened.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // The browser is registered only for STORE_PAGE, so the web form is the one link that
        // resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        rate.performClick();
        assertView(STORE_PAGE, next(activity));
    }

    /**
     * Compares action and data only; package, flags and extras are not checked.
     */
    static void assertView(String data, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void startOpensStart2OrMainThroughTheAdGate() throws Exception {
        ActivityBriririaStart start = launch();
        // The config sets failedInterstitialEnabled to 1, so the start button leads to Start2;
        // once it is cleared, the same button goes straight to Main.
        open(ActivityBriririaStart2.class, clickGate(start, R.id.ivStart));
        AdConfig.failedInterstitialEnabled = 0;
        open(ActivityBriririaMain.class, clickGate(start, R.id.ivStart));
        // Null proves the second click started only Main, with no house ad behind it.
        assertNull(next(start));
    }

    @Test
    public void startButtonsSendTheirIntents() throws Exception {
        ActivityBriririaStart start = launch();
        assertView(MARKET, click(start, R.id.ivRate));
        Intent share = click(start, R.id.ivShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=bririria.ludoplay.supremeludo"));
        assertView(AdConfig.accountLink, click(start, R.id.ivMore));
        // The quiz button is reached as the last child of the row that holds native_ads rather
        // than by its own id.
        ViewGroup buttons = (ViewGroup) start.findViewById(R.id.native_ads).getParent();
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        Intent quiz = next(start);
        assertView(AdConfig.qurekaLink, quiz);
        // The quiz link is pinned to one browser package instead of being left to whatever handles
        // the view intent.
        assertEquals("com.android.chrome", quiz.getPackage());
        assertRateWithoutStore(start, start.findViewById(R.id.ivRate));
    }

    @Test
    public void privacyOpensThePolicyPage() throws Exception {
        ActivityBriririaStart start = launch();
        ActivityBriririaPrivacyWeb privacy = open(ActivityBriririaPrivacyWeb.class, clickGate(start, R.id.ivPrivacy));
        WebView page = privacy.findViewById(R.id.privacy_web);
        assertEquals(AdConfig.privacyPolicyLink, shadowOf(page).getLastLoadedUrl());
        // Also pins the value the served config supplies, so a change in that config shows up
        // here.
        assertEquals("http://games.example/privacy", AdConfig.privacyPolicyLink);
    }

    @Test
    public void backAsksBeforeOpeningTheExitScreen() throws Exception {
        ActivityBriririaStart start = launch();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog and starts nothing.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next(start));
        start.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        // Yes goes through the ad gate to the Exit screen.
        open(ActivityBriririaExit.class, gate(start));
    }

    @Test
    public void exitReturnsToStartRatesAndCloses() throws Exception {
        ActivityBriririaStart start = launch();
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ActivityBriririaExit exit = open(ActivityBriririaExit.class, gate(start));
        exit.onBackPressed();
        // Back from Exit returns to Start marked with return 1, and so does ivBack once the house
        // ad is off.
        assertEquals(1, open(ActivityBriririaStart.class, gate(exit)).getIntent().getIntExtra("return", 0));
        AdConfig.failedInterstitialEnabled = 0;
        assertEquals(1, open(ActivityBriririaStart.class, clickGate(exit, R.id.ivBack)).getIntent().getIntExtra("return", 0));
        assertView(MARKET, click(exit, R.id.ivRate));
        assertRateWithoutStore(exit, exit.findViewById(R.id.ivRate));
        exit.findViewById(R.id.ivExit).performClick();
        // ivExit finishes Exit itself instead of starting another screen.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void start2ContinuesToMainAndBackReturnsToStart() throws Exception {
        ActivityBriririaStart start = launch();
        ActivityBriririaStart2 start2 = open(ActivityBriririaStart2.class, clickGate(start, R.id.ivStart));
        open(ActivityBriririaMain.class, clickGate(start2, R.id.cont));
        start2.onBackPressed();
        assertEquals(1, open(ActivityBriririaStart.class, gate(start2)).getIntent().getIntExtra("return", 0));
        // With back_ad on from the config, back went to Start through the gate; with backAdStatus
        // at 0 it starts nothing and just finishes Start2.
        AdConfig.backAdStatus = 0;
        start2.onBackPressed();
        assertNull(next(start2));
        assertTrue(start2.isFinishing());
    }
}
