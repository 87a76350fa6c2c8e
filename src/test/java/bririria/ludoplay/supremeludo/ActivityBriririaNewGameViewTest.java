/*
 * Checks the new game view, which reads a feed of new games and lists only the entries from
 * position 100 onward as related games. The first test uses the live feed. The second places a
 * short feed in Volley's disk cache, so the screen gets it without the server, and then launches
 * again with the server down to prove the error path also closes the wait dialog.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import api.ApiConstants;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaNewGameViewTest {

    /** A Top game: fields shown, entries 100 to 149 related; Play opens the game's link, a related tap another. */
    @Test
    public void showsGameRelatedAndPlay() throws Exception {
        GameScreens.noAds();
        ActivityBriririaNewGameView screen = GameScreens.launch(ActivityBriririaNewGameView.class, new Intent()
                .putExtra("new_game_title", "Racing Run 51").putExtra("new_game_link", "http://games.example/game/51/"));
        // The dialog closes once the feed has been handled, so the list counts are read only after
        // that point.
        StartApp.await(() -> !screen.loadingDialog.isShowing());
        assertEquals("Racing Run 51", screen.titleView.getText().toString());
        // Positions 100 to 149 give 50 rows.
        assertEquals(50, screen.adapter.getItemCount());

        // A related tap reopens the same screen, and the game's id travels as a string extra.
        Intent related = GameScreens.tap(screen, GameScreens.row(screen.relatedRecycler, 0));
        assertEquals(ActivityBriririaNewGameView.class.getName(), related.getComponent().getClassName());
        assertEquals("101", related.getStringExtra("new_game_id"));

        // detailsButton is the Play control here. It passes the game link to the YIV web view
        // under the summary key.
        Intent play = GameScreens.tap(screen, screen.detailsButton);
        assertEquals(ActivityBriririaYIVGameWeb.class.getName(), play.getComponent().getClassName());
        assertEquals("http://games.example/game/51/", play.getStringExtra("game_cat_summary"));
    }

    /** A feed of 102 entries lists entries 100 and 101; a failed request still closes the wait dialog. */
    @Test
    public void shortFeedListsWhatItHasAndFailureClosesDialog() throws Exception {
        GameScreens.noAds();
        // Builds 102 entries with ids 0 to 101. Only the fields the screen parses are given, with
        // minimal values.
        StringBuilder feed = new StringBuilder("[");
        for (int i = 0; i < 102; i++) {
            feed.append("{id:").append(i).append(",title:'',thumb:'',link:'',desc:'',tags:'',width:1,height:1,size:1,date:''},");
        }
        // substring drops the trailing comma before closing the array. The feed is stored under
        // the address the screen requests, so the launch reads it from the cache.
        GameScreens.reply(ApiConstants.NEW_GAMES_URL, feed.substring(0, feed.length() - 1) + "]");
        ActivityBriririaNewGameView screen = GameScreens.launch(ActivityBriririaNewGameView.class, new Intent());
        StartApp.await(() -> !screen.loadingDialog.isShowing());
        // A 102-entry feed has only positions 100 and 101 from 100 onward, so exactly two rows
        // remain.
        assertEquals(2, screen.adapter.getItemCount());
        // Also proves the screen logs the size of the list it built under its own tag.
        assertTrue(ShadowLog.getLogsForTag("NewGameView").stream().anyMatch(log -> log.msg.equals("mListData Size->2")));

        // A new screen is launched with nothing extra. The server is down only while these steps
        // run.
        ActivityBriririaNewGameView offline = GameScreens.offline(() -> {
            ActivityBriririaNewGameView failed = GameScreens.launch(ActivityBriririaNewGameView.class, new Intent());
            StartApp.await(() -> !failed.loadingDialog.isShowing());
            return failed;
        });
        // Checked after offline returns, so a dialog left open by the failure would fail here.
        assertFalse(offline.loadingDialog.isShowing());
    }
}
