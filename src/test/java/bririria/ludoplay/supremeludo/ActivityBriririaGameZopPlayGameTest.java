/*
 * Checks the bundled game screen: it shortens the raw play count from its extras, lists the games
 * of its category, opens the game address in a Custom Tab on Play, and opens the same screen for a
 * tapped related game. The related tap's intent is launched, so the check covers what the next
 * screen shows, not only what the intent carries.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaGameZopPlayGameTest {

    /** A bundled game: plays shortened, related games of its category; Play opens its URL in a Custom Tab, a related tap another game. */
    @Test
    public void showsGameRelatedAndPlaysInCustomTab() throws Exception {
        GameScreens.noAds();
        // The play count arrives as an unshortened number string, and the screen shortens it
        // itself.
        ActivityBriririaGameZopPlayGame screen = GameScreens.launch(ActivityBriririaGameZopPlayGame.class, new Intent()
                .putExtra("game_zop_game_play_name", "Tank Brawl").putExtra("game_zop_game_play_category", "Action")
                .putExtra("game_zop_game_play_views", "1500000").putExtra("game_zop_game_play_url", "http://games.example/play/g02"));
        // 1500000 becomes 1.5 million, and since that is under ten it keeps one decimal: "1.5m".
        assertEquals("1.5m", screen.viewsView.getText().toString());
        // All eight Action games are listed, so the current game is not left out of its own
        // related list.
        assertEquals(8, screen.adapter.getItemCount());

        Intent tab = GameScreens.tap(screen, screen.playButton);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://games.example/play/g02", tab.getDataString());
        // The tab intent is pinned to one browser package rather than left to the system to
        // choose.
        assertEquals("com.android.chrome", tab.getPackage());

        // Row 2 is the third Action game, which has 25k plays in the category list.
        Intent related = GameScreens.tap(screen, GameScreens.row(screen.relatedRecycler, 2));
        ActivityBriririaGameZopPlayGame other = GameScreens.launch(ActivityBriririaGameZopPlayGame.class, related);
        assertEquals("Sky Shooter", ((TextView) other.findViewById(R.id.game_zop_game_play_name)).getText().toString());
        assertEquals("25k", other.viewsView.getText().toString());
    }
}
