/*
 * Drives the interstitial waterfall, the rewarded action gate and the Google interstitial and
 * rewarded managers directly, with the MobileAds, AudienceNetworkAds and AppLovinSdk fill switches
 * deciding which network returns an ad. setUp puts the statics that the ad classes share back to a
 * known state: every network visible, house ad on, a 30 s interval and a count of 2, counters at
 * zero and cached ads cleared. Each check idles the main looper so posted load and show callbacks
 * finish, then reads the started screens in start order. tearDown turns every fill off so later
 * tests meet failing networks.
 */
package bririria.ludoplay.supremeludo.myclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bririria.ludoplay.supremeludo.ActivityBriririaMain;

/** The interstitial waterfall, the rewarded action gate and the Google/rewarded caps and cooldowns. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    /**
     * Expected started screens, in start order: the target alone, the target then the house ad, or
     * the house ad alone.
     */
    static final List<String> TARGET = Arrays.asList(ActivityBriririaMain.class.getName());
    static final List<String> TARGET_AND_HOUSE_AD = Arrays.asList(ActivityBriririaMain.class.getName(), FailedInterstitial.class.getName());
    static final List<String> HOUSE_AD = Arrays.asList(FailedInterstitial.class.getName());
    /**
     * activity is a bare launcher; target is what a successful run must open; closed and fellBack
     * record which callback an ad fired.
     */
    Activity activity;
    Intent target;
    boolean closed, fellBack;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        target = new Intent(activity, ActivityBriririaMain.class);
        AdConfig.admobVisibility = AdConfig.adxVisibility = AdConfig.facebookVisibility = AdConfig.applovinVisibility = 1;
        AdConfig.failedInterstitialEnabled = 1;
        // These two values drive the cooldown tests below: a 31 s clock step passes the interval,
        // and two shows reach the count at which loading stops.
        AdConfig.intervalSec = 30;
        AdConfig.interstitialCount = 2;
        InterstitialAds.failureCount = 0;
        GoogleInterstitial.showCount = RewardedAdManager.rewardCount = 0;
        // Starting ready means no cooldown is pending when a test begins.
        GoogleInterstitial.ready = RewardedAdManager.ready = true;
        GoogleInterstitial.interstitialAd = null;
        RewardedAdManager.rewardedAd = null;
        FacebookInterstitial.interstitialAd = null;
    }

    @After
    public void tearDown() {
        MobileAds.fill = AudienceNetworkAds.fill = AppLovinSdk.fill = false;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains the whole queue, so a second call straight after returns an empty list.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(0, i.getComponent().getClassName()); // newest first, so this gives start order
        }
        return names;
    }

    /**
     * Replaces the priority list, runs the load to completion, and checks that the loading dialog
     * was dismissed whatever the outcome.
     */
    List<String> waterfall(String... priority) {
        AdConfig.priorityInterstitial.clear();
        AdConfig.priorityInterstitial.addAll(Arrays.asList(priority));
        InterstitialAds.loadNextInterstitial(activity, target);
        idle();
        assertFalse(InterstitialAds.loadingDialog.isShowing());
        return started();
    }

    @Test
    public void everyNetworkFailingOpensTargetAndHouseAdWhenQurekaOn() {
        assertEquals(TARGET_AND_HOUSE_AD, waterfall("admob", "adx", "fb1", "fb2", "applovin"));
        // failureCount is back at 0 after a full run in which nothing filled.
        assertEquals(0, InterstitialAds.failureCount);
        AdConfig.failedInterstitialEnabled = 0;
        assertEquals(TARGET, waterfall("admob", "adx", "fb1", "fb2", "applovin"));
        // With no target, as when only an ad is asked for, the end of the list opens the house ad alone.
        AdConfig.failedInterstitialEnabled = 1;
        target = null;
        assertEquals(HOUSE_AD, waterfall("admob", "fb1", "applovin"));
    }

    @Test
    public void fillingNetworkStartsTargetAndResetsFailureCount() {
        for (String name : new String[]{"admob", "adx", "fb1", "fb2", "applovin"}) {
            // Exactly one SDK fills per round: names starting with ad use MobileAds, fb names use
            // AudienceNetworkAds, and applovin uses AppLovinSdk.
            MobileAds.fill = name.startsWith("ad");
            AudienceNetworkAds.fill = name.startsWith("fb");
            AppLovinSdk.fill = name.equals("applovin");
            // A non-filling entry goes first so the walk must move past a failure: for "admob" the
            // list is applovin then admob, applovin fails, admob fills and only the target opens;
            // for applovin itself, fb1 leads instead.
            assertEquals(name, TARGET, waterfall(name.equals("applovin") ? "fb1" : "applovin", name));
            assertEquals(name, 0, InterstitialAds.failureCount);
        }
    }

    @Test
    public void unknownNameEndsWaterfallAndDisabledNetworkCountsAsFailure() {
        MobileAds.fill = AudienceNetworkAds.fill = AppLovinSdk.fill = true;
        // Even with every SDK filling, an unknown first name stops the walk, so admob behind it is
        // never tried and the run ends with target and house ad.
        assertEquals(TARGET_AND_HOUSE_AD, waterfall("other", "admob"));
        // Switched-off networks count as failures, so the full list ends the same way while fills
        // are still on.
        AdConfig.admobVisibility = AdConfig.facebookVisibility = AdConfig.applovinVisibility = 0;
        assertEquals(TARGET_AND_HOUSE_AD, waterfall("admob", "adx", "fb1", "fb2", "applovin"));
    }

    @Test
    public void actionGateFallsThroughRewardedFacebookAndApplovinToTarget() {
        // The gate uses no priority list; with nothing filling, each of its stages fails in turn
        // and it ends as the waterfall does.
        InterstitialAds.showActionGate(activity, target);
        idle();
        assertEquals(TARGET_AND_HOUSE_AD, started());
        // A filling last stage shows its video, then opens the target alone.
        AppLovinSdk.fill = true;
        InterstitialAds.showActionGate(activity, target);
        idle();
        assertEquals(TARGET, started());
    }

    @Test
    public void interstitialFlowTriesTheFirstEntrysNetworkFirst() {
        // Both SDKs fill, so which network shows depends only on the first entry.
        MobileAds.fill = AudienceNetworkAds.fill = true;
        for (String first : new String[]{"admob", "fb1"}) {
            AdConfig.priorityInterstitial.clear();
            AdConfig.priorityInterstitial.add(first);
            GoogleInterstitial.showCount = 0;
            GoogleInterstitial.ready = true;
            // Preloads both networks so startInterstitialFlow has a ready ad from each.
            GoogleInterstitial.loadIfNeeded(activity);
            FacebookInterstitial.loadAds(activity);
            idle();
            InterstitialAds.startInterstitialFlow(activity);
            // With admob first, Google shows once and Facebook's ad stays loaded; with fb1 first,
            // Facebook's ad is used and Google's count stays 0.
            assertEquals(first, first.equals("admob") ? 1 : 0, GoogleInterstitial.showCount);
            assertEquals(first, first.equals("admob"), FacebookInterstitial.interstitialAd.isAdLoaded());
            // Runs the callbacks posted by the show before the next round.
            idle();
        }
        // With nothing loaded, both branches end at the house ad.
        MobileAds.fill = AudienceNetworkAds.fill = false;
        for (String first : new String[]{"admob", "fb1"}) {
            // set(0, ...) reuses the one-entry list left by the loop above.
            AdConfig.priorityInterstitial.set(0, first);
            GoogleInterstitial.interstitialAd = null;
            FacebookInterstitial.interstitialAd = null;
            InterstitialAds.startInterstitialFlow(activity);
            assertEquals(first, HOUSE_AD, started());
        }
        // Google past its cap and Facebook off hand on to the house ad instead of to each other.
        GoogleInterstitial.showCount = AdConfig.interstitialCount + 1;
        AdConfig.facebookVisibility = 0;
        for (String first : new String[]{"admob", "fb1"}) {
            AdConfig.priorityInterstitial.set(0, first);
            InterstitialAds.startInterstitialFlow(activity);
            assertEquals(first, HOUSE_AD, started());
        }
    }

    /**
     * Records how the Google interstitial ended: closed after showing, or fell back without
     * showing.
     */
    GoogleInterstitial.GoogleCallback googleCallback = new GoogleInterstitial.GoogleCallback() {
        public void onAdClosed() { closed = true; }
        public void onFallback() { fellBack = true; }
    };

    @Test
    public void googleInterstitialCoolsDownAfterDismissalAndStopsLoadingAtCap() {
        MobileAds.fill = true;
        GoogleInterstitial.loadIfNeeded(activity);
        idle();
        Object first = GoogleInterstitial.interstitialAd;
        // First show: the ad is shown and closed, a replacement is loaded, and a cooldown starts.
        GoogleInterstitial.show(activity, googleCallback);
        idle();
        assertTrue(closed);
        assertNotSame(first, GoogleInterstitial.interstitialAd);
        assertFalse(GoogleInterstitial.isReady());
        // Inside the cooldown, show falls back at once and the count does not rise.
        GoogleInterstitial.show(activity, googleCallback);
        assertTrue(fellBack);
        assertEquals(1, GoogleInterstitial.showCount);
        // 31 s passes the 30 s interval, so the manager is ready again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(GoogleInterstitial.isReady());
        GoogleInterstitial.show(activity, googleCallback);
        idle();
        assertEquals(2, GoogleInterstitial.showCount);
        // At the cap nothing reloads, and the shown ad is not kept to be shown again.
        assertNull(GoogleInterstitial.interstitialAd);
        fellBack = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Past the interval but at the count of 2, show still falls back and the count stays 2.
        GoogleInterstitial.show(activity, googleCallback);
        assertTrue(fellBack);
        assertEquals(2, GoogleInterstitial.showCount);
    }

    /**
     * Same recording as googleCallback, for the rewarded manager.
     */
    RewardedAdManager.RewardCallback rewardCallback = new RewardedAdManager.RewardCallback() {
        public void onAdClosed() { closed = true; }
        public void onFallback() { fellBack = true; }
    };

    @Test
    public void rewardedAdCoolsDownAfterDismissalAndStopsLoadingAtCap() {
        MobileAds.fill = true;
        RewardedAdManager.loadIfNeeded(activity);
        idle();
        Object first = RewardedAdManager.rewardedAd;
        RewardedAdManager.show(activity, rewardCallback);
        idle();
        assertTrue(closed);
        assertNotSame(first, RewardedAdManager.rewardedAd);
        assertFalse(RewardedAdManager.isReady());
        RewardedAdManager.show(activity, rewardCallback);
        assertTrue(fellBack);
        assertEquals(1, RewardedAdManager.rewardCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(RewardedAdManager.isReady());
        RewardedAdManager.show(activity, rewardCallback);
        idle();
        assertEquals(2, RewardedAdManager.rewardCount);
        // After the second reward, no replacement ad is loaded.
        assertNull(RewardedAdManager.rewardedAd);
        fellBack = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        RewardedAdManager.show(activity, rewardCallback);
        assertTrue(fellBack);
        assertEquals(2, RewardedAdManager.rewardCount);
    }

    /** The SDK reports that the loaded ad failed to show, e.g. as it was already used or expired. */
    static void failToShow(Object ad) throws Exception {
        // Reads the callback field of the SDK ad object so its show-failure hook can be fired
        // directly.
        Field callback = ad.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((FullScreenContentCallback) callback.get(ad)).onAdFailedToShowFullScreenContent(new AdError("Ad was reused."));
    }

    @Test
    public void adThatFailsToShowFallsBackAndRewardedReloads() throws Exception {
        MobileAds.fill = true;
        GoogleInterstitial.loadIfNeeded(activity);
        RewardedAdManager.loadIfNeeded(activity);
        idle();
        // The failure reaches the static listener, which is set by hand here because show is not
        // called.
        GoogleInterstitial.listener = googleCallback;
        failToShow(GoogleInterstitial.interstitialAd);
        assertTrue(fellBack);

        fellBack = false;
        // The rewarded manager needs both an activity and a listener to fall back and reload after
        // a failed show.
        RewardedAdManager.activity = activity;
        RewardedAdManager.listener = rewardCallback;
        Object failed = RewardedAdManager.rewardedAd;
        failToShow(failed);
        assertTrue(fellBack);
        idle();
        // Unlike the interstitial case, a rewarded ad that fails to show is replaced by a newly
        // loaded one.
        assertNotNull(RewardedAdManager.rewardedAd);
        assertNotSame(failed, RewardedAdManager.rewardedAd);
    }
}
