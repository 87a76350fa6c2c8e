/*
 * Checks that each AdManager slot loader walks its priority list across every network and, when
 * all of them fail, fills the slot with the house ad fetched from StubServer. The four priority
 * lists are static AdConfig lists, so setUp empties them and each round adds all five names before
 * loading. A second test runs Splash to confirm that a config with the house ad on makes Start's
 * native slot show it.
 */
package bririria.ludoplay.supremeludo.myclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import bririria.ludoplay.supremeludo.ActivityBriririaSplash;
import bririria.ludoplay.supremeludo.ActivityBriririaStart;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;
import stubs.StubServer;

/** The native, banner and compact waterfalls ending in the house ad from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Order matches the loaders in the test below: entry i is the priority list read by format i.
     */
    static final List<ArrayList<String>> PRIORITIES = Arrays.asList(AdConfig.priorityNative,
            AdConfig.prioritySmallNative, AdConfig.prioritySmallBanner, AdConfig.priorityNativeBanner);

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        for (List<String> priority : PRIORITIES) {
            // The lists keep entries between tests, so leftovers would lengthen or change the
            // walk.
            priority.clear();
        }
    }

    /** The slot holds the house ad with the texts of stubs/data/house_ad.json. */
    static boolean showsHouseAd(ViewGroup slot) {
        // header stays null until the house-ad layout is inside the slot, so its null check guards
        // the title and body reads.
        TextView header = slot.findViewById(R.id.primary);
        TextView title = slot.findViewById(R.id.secondary);
        TextView body = slot.findViewById(R.id.body);
        return header != null && header.getText().toString().equals("Play and win")
                && title.getText().toString().equals("Daily quiz")
                && body.getText().toString().equals("Answer five questions and collect coins.");
    }

    @Test
    public void eachFormatWalksItsPriorityListToTheHouseAd() throws Exception {
        // Snapshot of the network threads already running, so queuesStopped judges only the ones
        // this test starts.
        Set<Thread> before = GameScreens.volleyThreads();
        // All networks are visible, so none is switched off by config during the walk.
        AdConfig.admobVisibility = AdConfig.facebookVisibility = AdConfig.applovinVisibility = 1;
        AdConfig.failedInterstitialEnabled = 1;
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<BiConsumer<AdManager, ViewGroup>> formats = Arrays.asList(AdManager::loadNativeAd,
                AdManager::loadSmallNativeAd, AdManager::loadBannerAd, AdManager::loadSecondaryNativeAd);
        for (int i = 0; i < formats.size(); i++) {
            PRIORITIES.get(i).addAll(Arrays.asList("admob", "adx", "fb1", "fb2", "applovin"));
            FrameLayout slot = new FrameLayout(activity);
            // A new slot and manager for each format keep one format's views and fail counts out
            // of the next.
            activity.setContentView(slot);
            AdManager manager = new AdManager(activity);
            formats.get(i).accept(manager, slot);
            assertTrue("format " + i, StartApp.await(() -> showsHouseAd(slot)));
            // Five names give five failures; the four counters are summed because each loader
            // bumps its own, so on a fresh manager the total must be exactly 5.
            assertEquals("format " + i, 5, manager.primaryFailCount + manager.compactFailCount
                    + manager.bannerFailCount + manager.secondaryFailCount);
        }
        // The full-screen house ad reads the same entry; each fetch's queue stops once answered.
        FailedInterstitial houseAd = Robolectric.setupActivity(FailedInterstitial.class);
        TextView title = houseAd.findViewById(R.id.failed_title);
        assertTrue(StartApp.await(() -> title.getText().toString().equals("Daily quiz")));
        // Every queue started since the snapshot must have stopped once its request was answered.
        assertTrue(GameScreens.queuesStopped(before));
    }

    @Test
    public void startScreenShowsHouseAdInNativeSlotWhenConfigSaysQurekaAd() throws Exception {
        // Both are cleared so that only the fetched config can set the flag to 1 and the link to a
        // value.
        AdConfig.qurekaLink = null;
        AdConfig.failedInterstitialEnabled = 0;
        ActivityBriririaSplash splash = Robolectric.setupActivity(ActivityBriririaSplash.class);
        assertTrue(StartApp.await(() -> AdConfig.qurekaLink != null));
        assertEquals(1, AdConfig.failedInterstitialEnabled);
        // Advancing 3 s lets Splash start Start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityBriririaStart start = Robolectric.buildActivity(ActivityBriririaStart.class, next).setup().get();
        ViewGroup slot = start.findViewById(R.id.native_ads);
        // Start's native slot ends up holding the house ad instead of a network ad.
        assertTrue(StartApp.await(() -> showsHouseAd(slot)));
    }
}
