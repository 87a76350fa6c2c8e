/*
 * Checks the fixed list of eight games: the screen needs no feed, and a tapped row passes its
 * title and page to the game web view.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaScrollingImageTest {

    /** The eight fixed games are listed; a tap plays the game's page in the game web view. */
    @Test
    public void listsEightGamesAndTapPlaysOne() throws Exception {
        GameScreens.noAds();
        ActivityBriririaScrollingImage screen = GameScreens.launch(ActivityBriririaScrollingImage.class, new Intent());
        // The list is fixed, so the count is there at once with no wait.
        assertEquals(8, screen.adapter.getItemCount());
        // Row 1 is the second fixed game, and its title and page go to the game web view
        // unchanged.
        Intent next = GameScreens.tap(screen, GameScreens.row(screen.recyclerView, 1));
        assertEquals(ActivityBriririaGameWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("Stack Smash", next.getStringExtra("game_cat_title"));
        assertEquals("https://play.famobi.com/stack-smash", next.getStringExtra("game_cat_summary"));
    }
}
