/*
 * Opens Main's Top tab with ads off and checks which slice of its feed it lists, the screen and
 * extras a tapped row starts, the closed dialog after a failed request, and a feed too short to
 * fill the slice. openTab waits for the progress dialog to close, on success or on failure, before
 * any test reads the fragment.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

import api.ApiConstants;
import bririria.ludoplay.supremeludo.ActivityBriririaMain;
import bririria.ludoplay.supremeludo.ActivityBriririaNewGameView;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class TopHotFragmentTest {
    /**
     * Set by openTab; the tap in the first test goes through this activity.
     */
    ActivityBriririaMain main;

    TopHotFragment openTab() throws Exception {
        GameScreens.noAds();
        main = GameScreens.launch(ActivityBriririaMain.class, null);
        TopHotFragment top = (TopHotFragment) GameScreens.tab(main, R.id.tops);
        StartApp.await(() -> !top.progressDialog.isShowing());
        return top;
    }

    /** The Top tab lists entries 50 to 99 of its feed; a tap opens the new-game view with the game's fields. */
    @Test
    public void listsEntries50To99AndTapOpensGame() throws Exception {
        Set<Thread> before = GameScreens.volleyThreads();
        TopHotFragment top = openTab();
        assertTrue(GameScreens.queuesStopped(before));
        assertEquals(50, top.topHotAdapter.getItemCount());
        // Ids 51 and 100 at the two ends of the 50 kept games mark the slice, entries 50 to 99 by
        // zero-based position.
        assertEquals("51", top.topHotGames.get(0).getId());
        assertEquals("100", top.topHotGames.get(49).getId());

        Intent next = GameScreens.tap(main, GameScreens.row(top.topHotRecycler, 0));
        assertEquals(ActivityBriririaNewGameView.class.getName(), next.getComponent().getClassName());
        assertEquals(top.topHotGames.get(0).getTitle(), next.getStringExtra("new_game_title"));
        // The link carries the id of the first kept game, 51.
        assertEquals("http://games.example/game/51/", next.getStringExtra("new_game_link"));
    }

    /** A failed request (no network) dismisses the dialog and stops the queue. */
    @Test
    public void failedRequestDismissesDialog() throws Exception {
        Set<Thread> before = GameScreens.volleyThreads();
        // The whole launch runs with no network, the same path as in the Popular tab test.
        TopHotFragment top = GameScreens.offline(this::openTab);
        assertFalse(top.progressDialog.isShowing());
        assertTrue(GameScreens.queuesStopped(before));
    }

    /** A list of fewer than 100 games (a reply Volley kept) shows its entries from 50 on. */
    @Test
    public void shortListShowsEntriesFrom50() throws Exception {
        String game = "{'id':1,'title':'A','thumb':'','link':'','desc':'','tags':'','width':1,'height':1,'size':1,'date':''}";
        // Sixty copies leave only entries 50 to 59, so ten games are kept, as asserted below.
        GameScreens.reply(ApiConstants.TOP_HOT_URL, "[" + String.join(",", Collections.nCopies(60, game)) + "]");
        TopHotFragment top = openTab();
        assertEquals(10, top.topHotGames.size());
        assertNotEquals(0, top.topHotRecycler.getChildCount()); // rows the window laid out
    }
}
