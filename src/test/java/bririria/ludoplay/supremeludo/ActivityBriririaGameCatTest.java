/*
 * Robolectric tests of ActivityBriririaGameCat. Each test launches the screen with a category feed
 * address and the name Action Game and waits for the first load. The tests then check the grid,
 * paging by drags, and the failure paths. They read the screen's adapter, items, page, hasMore and
 * loadingDialog fields directly.
 */
package bririria.ludoplay.supremeludo;

import static android.view.MotionEvent.obtain;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaGameCatTest {
    ActivityBriririaGameCat screen;

    /**
     * Returns only after loadingDialog stops showing, which every outcome of the first request has
     * to reach.
     */
    void open(String url) throws Exception {
        GameScreens.noAds();
        screen = GameScreens.launch(ActivityBriririaGameCat.class, new Intent()
                .putExtra("home_cat_url", url).putExtra("home_cat_name", "Action Game"));
        StartApp.await(() -> !screen.loadingDialog.isShowing());
    }

    /** The Action tile's feed fills the grid; a tap opens the play view, which shows the game. */
    @Test
    public void feedFillsGridAndTapOpensPlayView() throws Exception {
        open("http://games.example//api.php?get=cat&id=18");
        // Page 1 fills 20 rows, and row 0 is the game the play view must show.
        assertEquals(20, screen.adapter.getItemCount());
        // tap returns the Intent the row would start, and that Intent is then launched directly.
        Intent next = GameScreens.tap(screen, GameScreens.row(screen.recyclerView, 0));
        ActivityBriririaGamePlayView play = GameScreens.launch(ActivityBriririaGamePlayView.class, next);
        assertEquals("Racing Run 1", ((TextView) play.findViewById(R.id.game_play_name)).getText().toString());
    }

    /**
     * A drag short of the end loads nothing; one reaching the end adds page 2 after page 1, until a
     * page comes back empty. Each page's queue stops once answered.
     */
    @Test
    public void dragToEndAddsNextPagesUntilEmpty() throws Exception {
        Set<Thread> before = GameScreens.volleyThreads();
        open("http://games.example//api.php?get=cat&id=18");
        RecyclerView list = screen.recyclerView;
        // Gives the list a fixed 1000 by 600 size so its rows lay out and it can scroll.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(600, EXACTLY));
        list.layout(0, 0, 1000, 600);
        // A 100 pixel upward drag, from y 500 to 400, falls short of the end, so page must stay 1.
        list.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        list.dispatchTouchEvent(obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 400, 0));
        list.dispatchTouchEvent(obtain(0, 20, MotionEvent.ACTION_UP, 500, 400, 0));
        assertEquals(1, screen.page);
        GameScreens.dragToEnd(list);
        assertEquals(2, screen.page);
        // Page 2 adds 3 rows after the 20 of page 1, so index 20 is its first game and there are
        // 23 rows in all.
        assertTrue(StartApp.await(() -> screen.adapter.getItemCount() == 23));
        assertEquals("Racing Run 1", screen.items.get(0).getTitle());
        assertEquals("Racing Master 141", screen.items.get(20).getTitle());

        GameScreens.dragToEnd(list);
        assertEquals(3, screen.page);
        // Page 3 comes back empty, which clears hasMore; after that a drag leaves both page and
        // count unchanged.
        assertTrue(StartApp.await(() -> !screen.hasMore));
        GameScreens.dragToEnd(list);
        assertEquals(3, screen.page);
        assertEquals(23, screen.adapter.getItemCount());
        // Every Volley thread started after the snapshot has ended, which shows each page's queue
        // was stopped.
        assertTrue(GameScreens.queuesStopped(before));
    }

    /** A first request that fails still closes the wait dialog. */
    @Test
    public void failedRequestClosesDialog() throws Exception {
        // The error callback has to dismiss the dialog just as the success path does.
        open("http://games.example/missing.png?x=1");
        assertFalse(screen.loadingDialog.isShowing());
    }

    /** A reply that is no feed leaves the grid empty and still closes the wait dialog. */
    @Test
    public void replyWithoutFeedLeavesGridEmpty() throws Exception {
        open("http://games.example/house.json?x=1");
        assertFalse(screen.loadingDialog.isShowing());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
