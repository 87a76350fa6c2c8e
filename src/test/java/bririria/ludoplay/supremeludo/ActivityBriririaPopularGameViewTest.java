/*
 * Checks the popular game view: its related feed fills the list, a related tap reopens the same
 * screen with that game's title, and Play goes through the ad gate to the game web view. The
 * second test gives it only an address that returns no feed and checks that the wait dialog still
 * closes.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaPopularGameViewTest {

    /** A popular game: the related feed fills the list; a related tap opens another, Play the game page through the action gate. */
    @Test
    public void relatedListAndPlayOpenNextScreens() throws Exception {
        GameScreens.noAds();
        ActivityBriririaPopularGameView screen = GameScreens.launch(ActivityBriririaPopularGameView.class, new Intent()
                .putExtra("popular_game_cat_title", "Puzzle Run 2").putExtra("popular_game_cat_category", "19")
                .putExtra("popular_game_cat_related", "http://games.example/api.php?get=related&id=19")
                .putExtra("popular_game_cat_summary", "http://games.example/game/2/"));
        // The dialog closing marks the end of the related request, so the count read after it is
        // final.
        StartApp.await(() -> !screen.loadingDialog.isShowing());
        assertEquals(20, screen.adapter.getItemCount());
        assertEquals("Puzzle Run 2", ((TextView) screen.findViewById(R.id.popular_game_play_name)).getText().toString());

        // Row 2 is games.get(2), and its title must travel in the title extra.
        Intent related = GameScreens.tap(screen, GameScreens.row(screen.relatedRecyclerView, 2));
        assertEquals(ActivityBriririaPopularGameView.class.getName(), related.getComponent().getClassName());
        assertEquals(screen.games.get(2).getTitle(), related.getStringExtra("popular_game_cat_title"));

        // noAds made every network fail, so the gate lets Play through to its target at once.
        Intent play = GameScreens.tap(screen, screen.playButton);
        assertEquals(ActivityBriririaGameWebView.class.getName(), play.getComponent().getClassName());
        assertEquals("http://games.example/game/2/", play.getStringExtra("game_cat_summary"));
    }

    /** A related request that fails still closes the wait dialog. */
    @Test
    public void failedRequestClosesDialog() throws Exception {
        GameScreens.noAds();
        // Only the related extra is given, and the address returns no feed, so the request's error
        // path must close the dialog.
        ActivityBriririaPopularGameView screen = GameScreens.launch(ActivityBriririaPopularGameView.class, new Intent()
                .putExtra("popular_game_cat_related", "http://games.example/missing.png?x=1"));
        // The await result is asserted, so a dialog that never closes fails the test.
        assertTrue(StartApp.await(() -> !screen.loadingDialog.isShowing()));
    }
}
