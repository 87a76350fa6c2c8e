/*
 * Checks the game play view opened from a category grid: it loads the related feed into its list,
 * and its two taps lead to different screens. A related row opens the popular game view with that
 * game's title, and Play hands the summary address to the game web view. At the end it waits until
 * every Volley queue started during the test has stopped.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaGamePlayViewTest {

    /**
     * A game from a category grid: its related feed is listed; a related tap opens the popular view,
     * Play the game page. Each screen's request queue stops once answered.
     */
    @Test
    public void relatedListAndPlayOpenNextScreens() throws Exception {
        GameScreens.noAds();
        // Taken before launch, so the dispatcher threads of both screens launched below count as
        // new.
        Set<Thread> before = GameScreens.volleyThreads();
        ActivityBriririaGamePlayView screen = GameScreens.launch(ActivityBriririaGamePlayView.class, new Intent()
                .putExtra("game_cat_title", "Racing Run 1")
                .putExtra("game_cat_related", "http://games.example/api.php?get=related&id=18")
                .putExtra("game_cat_summary", "http://games.example/game/1/"));
        // The await result is not asserted, because the count check on the next line fails anyway
        // if the feed never arrived.
        StartApp.await(() -> screen.relatedAdapter.getItemCount() > 0);
        assertEquals(20, screen.relatedAdapter.getItemCount());

        // Row 1 is the second game, so the popular view must show the title of games.get(1).
        Intent related = GameScreens.tap(screen, GameScreens.row(screen.relatedRecycler, 1));
        ActivityBriririaPopularGameView popular = GameScreens.launch(ActivityBriririaPopularGameView.class, related);
        assertEquals(screen.games.get(1).getTitle(), ((TextView) popular.findViewById(R.id.popular_game_play_name)).getText().toString());

        // Play is tapped on the same first screen. Its intent must name the game web view and pass
        // the summary address through unchanged.
        Intent play = GameScreens.tap(screen, screen.playButton);
        assertEquals(ActivityBriririaGameWebView.class.getName(), play.getComponent().getClassName());
        assertEquals("http://games.example/game/1/", play.getStringExtra("game_cat_summary"));
        assertTrue(GameScreens.queuesStopped(before));
    }
}
