/*
 * Drives the category-two game grid under Robolectric. Each test launches the screen through open
 * with a feed address, waits on the adapter or the wait dialog, and then reads the screen's
 * package-visible fields (adapter, items, page, hasMore, loadingDialog). The paging test takes a
 * Volley thread snapshot before launching, so that only queues started by this screen must stop.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import models.NamedGameItem;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaGameCatTwoTest {
    /**
     * Set by open in each test. JUnit makes a new instance per test method, so no screen carries
     * over between tests.
     */
    ActivityBriririaGameCatTwo screen;

    /** The Arcade tile's related feed fills the grid; pulling to refresh reshuffles it; a tap opens the play view. */
    @Test
    public void feedFillsGridRefreshReshufflesTapOpensPlayView() throws Exception {
        open("http://games.example//api.php?get=related&id=20");
        StartApp.await(() -> screen.adapter.getItemCount() > 0);
        // One page of the related feed holds 20 entries. This count is the baseline for the paging
        // arithmetic below.
        assertEquals(20, screen.adapter.getItemCount());
        ArrayList<NamedGameItem> before = new ArrayList<>(screen.items);
        // Kept so the test can prove that a refresh installs a new adapter rather than reordering
        // the old one in place.
        Object adapter = screen.adapter;

        // A pull ends in an animation Robolectric does not run: call the layout's listener as it then would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection must open it before the
        // listener can be read.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.swipeRefresh)).onRefresh();

        assertNotSame(adapter, screen.adapter);
        assertNotEquals(before, screen.items);
        // The order changes but the set of games stays the same, so a refresh shuffles the first
        // page and does not fetch other games.
        assertEquals(new HashSet<>(before), new HashSet<>(screen.items));

        // Row 0 is read after the refresh, so the play view's title must match the shuffled first
        // item, not the original one.
        Intent next = GameScreens.tap(screen, GameScreens.row(screen.recyclerView, 0));
        ActivityBriririaGamePlayView play = GameScreens.launch(ActivityBriririaGamePlayView.class, next);
        assertEquals(screen.items.get(0).getTitle(), ((TextView) play.findViewById(R.id.game_play_name)).getText().toString());
    }

    /** A drag to the end adds page 2 after page 1; an empty page 3 ends paging; each queue stops once answered. */
    @Test
    public void dragToEndAddsNextPagesUntilEmpty() throws Exception {
        // The snapshot is taken before open, so every dispatcher thread this screen starts counts
        // as new.
        Set<Thread> before = GameScreens.volleyThreads();
        open("http://games.example//api.php?get=related&id=20");
        StartApp.await(() -> screen.adapter.getItemCount() > 0);
        ArrayList<NamedGameItem> first = new ArrayList<>(screen.items);
        GameScreens.dragToEnd(screen.recyclerView);
        // 23 rows is 20 from page 1 plus 3 from page 2.
        assertTrue(StartApp.await(() -> screen.adapter.getItemCount() == 23));
        // Page 1 must stay in place at the front, so page 2 is appended and does not replace it.
        assertEquals(first, screen.items.subList(0, 20));
        GameScreens.dragToEnd(screen.recyclerView);
        // The empty page 3 is what clears hasMore.
        assertTrue(StartApp.await(() -> !screen.hasMore));
        GameScreens.dragToEnd(screen.recyclerView);
        // Once hasMore is false, a further drag to the end must not request page 4, so page stays
        // at 3.
        assertEquals(3, screen.page);
        assertTrue(GameScreens.queuesStopped(before));
    }

    /** A first request that fails still closes the wait dialog. */
    @Test
    public void failedRequestClosesDialog() throws Exception {
        // This address does not answer with a feed, so the request's error path runs instead of
        // the list fill.
        open("http://games.example/missing.png?x=1");
        assertTrue(StartApp.await(() -> !screen.loadingDialog.isShowing()));
    }

    /**
     * Ad gates are set to fail before launch, so nothing can hold the screen. The two extras are
     * the feed address and the category name the screen reads.
     */
    void open(String url) throws Exception {
        GameScreens.noAds();
        screen = GameScreens.launch(ActivityBriririaGameCatTwo.class, new Intent()
                .putExtra("home_cat_url", url).putExtra("home_cat_name", "Arcade Game"));
    }
}
