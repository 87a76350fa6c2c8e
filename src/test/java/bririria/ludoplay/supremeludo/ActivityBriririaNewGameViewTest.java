package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaNewGameViewTest {

    /** A Top game: fields shown, entries 100 to 149 related; Play opens the game's link, a related tap another. */
    @Test
    public void showsGameRelatedAndPlay() throws Exception {
        GameScreens.noAds();
        ActivityBriririaNewGameView screen = GameScreens.launch(ActivityBriririaNewGameView.class, new Intent()
                .putExtra("new_game_title", "Racing Run 51").putExtra("new_game_link", "http://games.example/game/51/"));
        StartApp.await(() -> !screen.loadingDialog.isShowing());
        assertEquals("Racing Run 51", screen.titleView.getText().toString());
        assertEquals(50, screen.adapter.getItemCount());

        Intent related = GameScreens.tap(screen, GameScreens.row(screen.relatedRecycler, 0));
        assertEquals(ActivityBriririaNewGameView.class.getName(), related.getComponent().getClassName());
        assertEquals("101", related.getStringExtra("new_game_id"));

        Intent play = GameScreens.tap(screen, screen.detailsButton);
        assertEquals(ActivityBriririaYIVGameWeb.class.getName(), play.getComponent().getClassName());
        assertEquals("http://games.example/game/51/", play.getStringExtra("game_cat_summary"));
    }
}
