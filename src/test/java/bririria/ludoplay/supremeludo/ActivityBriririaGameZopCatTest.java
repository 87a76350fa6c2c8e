/*
 * Checks the bundled category list: the games are filtered by the category extra, every seventh
 * row spans the full width, play counts are shortened, and a tap opens the bundled game screen.
 * setUp makes every ad network fail first, so no ad holds a launch or a tap.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaGameZopCatTest {

    /**
     * Runs before each test, so each launch starts with the server up and every ad network
     * failing.
     */
    @Before
    public void setUp() throws Exception {
        GameScreens.noAds();
    }

    /**
     * The screen reads its category from the "cat" extra.
     */
    ActivityBriririaGameZopCat open(String category) {
        return GameScreens.launch(ActivityBriririaGameZopCat.class, new Intent().putExtra("cat", category));
    }

    /**
     * The Action tile lists the eight bundled Action games, every seventh full width, plays shortened
     * (one decimal under ten, none from ten up, under 100 is 0k); a tap opens the game screen.
     */
    @Test
    public void listsCategoryEverySeventhFullWidthTapOpensGame() {
        ActivityBriririaGameZopCat screen = open("Action");
        assertEquals(8, screen.gameAdapter.getItemCount());
        // row lays the list out on 1000 by 4000 pixels, so all eight rows exist as children and
        // getChildAt(7) is not null.
        int width = GameScreens.row(screen.gameRecycler, 0).getWidth();
        // Rows 0 and 7 span the full width, which means every seventh row, counted from 0.
        assertEquals(width, screen.gameRecycler.getChildAt(7).getWidth());
        // A half-width row may differ from width / 2 by one pixel when the width is odd, hence the
        // delta of 1.
        assertEquals(width / 2, screen.gameRecycler.getChildAt(1).getWidth(), 1);
        // Each entry matches its row in order. For example, 1,500,000 plays show as "1.5m" (one
        // decimal, under ten), 48 million show as "48m" (no decimal, ten or more), and a count
        // under 100 shows as "0k".
        String[] plays = {"2.1b", "1.5m", "25k", "1.2k", "48m", "2k", "512k", "0k"};
        for (int i = 0; i < plays.length; i++) {
            TextView views = screen.gameRecycler.getChildAt(i).findViewById(R.id.gzop_cat_game_views);
            assertEquals(plays[i], views.getText().toString());
        }

        // Child 0 is the first Action game, so the game screen must show "Ninja Dash".
        Intent next = GameScreens.tap(screen, screen.gameRecycler.getChildAt(0));
        ActivityBriririaGameZopPlayGame game = GameScreens.launch(ActivityBriririaGameZopPlayGame.class, next);
        assertEquals("Ninja Dash", ((TextView) game.findViewById(R.id.game_zop_game_play_name)).getText().toString());
    }

    /** The category matches the game's whole category list, ignoring case only. */
    @Test
    public void categoryMatchesWholeListIgnoringCase() {
        // "ACTION" still finds all eight, so the case of the category is ignored.
        assertEquals(8, open("ACTION").games.size());
        // The whole category string, including "&", must match one game's category list.
        assertEquals(1, open("Puzzle & Logic").games.size());
        // "Act" finds none, so a prefix or substring of a category does not match.
        assertEquals(0, open("Act").games.size());
    }
}
