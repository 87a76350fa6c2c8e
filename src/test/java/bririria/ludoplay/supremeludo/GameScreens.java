/*
 * Shared helpers for the game screen tests. noAds must run before any launch: it starts StubServer
 * and makes every ad network fail, so that ad gates open their targets. launch, row, dragToEnd,
 * tab and tap drive screens through Robolectric and return what comes next. volleyThreads and
 * queuesStopped work as a pair, with a snapshot before launch and a wait after. offline and reply
 * control where a screen's requests get their answers.
 */
package bririria.ludoplay.supremeludo;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.NetworkDispatcher;
import com.android.volley.toolbox.DiskBasedCache;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.RewardedAdManager;
import stubs.StartApp;
import stubs.StubServer;

/** Steps the game-screen tests share. */
public final class GameScreens {
    /** Starts the stand-in server; every ad network fails, so each ad gate opens its target. */
    public static void noAds() throws Exception {
        // Started first, before any screen sends a request.
        StubServer.start();
        // These are static fields, so each test sets them again instead of relying on what an
        // earlier test left.
        AdConfig.priorityInterstitial.clear();
        AdConfig.priorityInterstitial.add("admob");
        AdConfig.failedInterstitialEnabled = 0;
        InterstitialAds.failureCount = 0;
        RewardedAdManager.ready = false;
        // The chained assignment sets all three fill flags to false.
        MobileAds.fill = AudienceNetworkAds.fill = AppLovinSdk.fill = false;
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and visible, so views and requests exist when the
        // activity is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a bottom-navigation tab of Main and gives the fragment it shows. */
    public static Fragment tab(ActivityBriririaMain main, int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the posted fragment transaction, so the container holds the
        // new fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Lays the list out on a large area and gives its row. */
    public static View row(RecyclerView list, int index) {
        // A list that has never been measured has no children. A 1000 by 4000 area lays out enough
        // rows for the indices the tests read.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(index);
    }

    /** Drags the laid-out list from its top to its end, as a user's fling would; a fling left running is stopped first. */
    public static void dragToEnd(RecyclerView list) {
        // Stopping a fling left by an earlier drag and returning to the top make every drag start
        // from the same state.
        list.stopScroll();
        list.scrollToPosition(0);
        // A 600-pixel height is shorter than the content, so the list can scroll.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(600, EXACTLY));
        list.layout(0, 0, 1000, 600);
        // Going from y 500 to 400 passes the touch slop, so dragging begins. The move to -90000
        // then scrolls past the end, which triggers the screen's end-of-list check. The 10 ms
        // steps give the up event a velocity.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 500, -90000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 500, -90000, 0));
    }

    /** The Volley network threads now running; a queue's threads end when it is stopped. */
    public static Set<Thread> volleyThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Volley runs each queue's network work on NetworkDispatcher threads. Only threads
            // still alive are counted.
            if (thread instanceof NetworkDispatcher && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /** Runs the main looper until every Volley network thread started since the snapshot has ended. */
    public static boolean queuesStopped(Set<Thread> before) throws InterruptedException {
        // Threads from the snapshot may end without harm. The wait holds only while some live
        // dispatcher is missing from before.
        return StartApp.await(() -> before.containsAll(volleyThreads()));
    }

    /** Runs the steps with the stand-in server down, as on a device without network. */
    public static <T> T offline(Callable<T> steps) throws Exception {
        // The flag is static, and finally restores it, so later steps and tests find the server up
        // even if steps throws.
        StubServer.down = true;
        try {
            return steps.call();
        } finally {
            StubServer.down = false;
        }
    }

    /** Puts a reply for the URL in Volley's disk cache, as one kept from an earlier answer. */
    public static void reply(String url, String body) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = body.getBytes();
        // With both times at the maximum, Volley treats the entry as fresh and not due for
        // refresh, so it answers from the cache without the network.
        entry.ttl = entry.softTtl = Long.MAX_VALUE;
        entry.responseHeaders = new HashMap<>();
        // "volley" under the app cache directory is where Volley's default request queue keeps its
        // disk cache, so the screens' queues find this entry.
        DiskBasedCache cache = new DiskBasedCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley"));
        // initialize reads the entries already on disk, so put adds to them rather than starting
        // from an empty index.
        cache.initialize();
        // Keyed by the address alone, which is the cache key Volley uses for a GET request.
        cache.put(url, entry);
    }

    /** Clicks the view and gives the screen started next. */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        // Idling runs work the click posted, so a screen started from a posted step is also
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives the next recorded start and removes it from the queue, or null if the click
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
