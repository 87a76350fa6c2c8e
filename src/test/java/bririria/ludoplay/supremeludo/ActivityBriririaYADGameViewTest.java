/*
 * Checks the YAD game view: it shows the name and description from its extras, lists six related
 * entries from the home feed, reopens itself for a related tap, and hands its file address to the
 * YIV web view on Play.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaYADGameViewTest {

    /** A home new game: name and description shown, entries 30 to 35 related; Play opens the game's file, a related tap another. */
    @Test
    public void showsGameRelatedAndPlay() throws Exception {
        GameScreens.noAds();
        ActivityBriririaYADGameView screen = GameScreens.launch(ActivityBriririaYADGameView.class, new Intent()
                .putExtra("yad_game_title", "Racing Run 1").putExtra("yad_game_desc", "About Racing Run 1")
                .putExtra("yad_game_file", "http://games.example/game/1/"));
        // The related list is filled once the progress dialog closes.
        StartApp.await(() -> !screen.progressDialog.isShowing());
        assertEquals("Racing Run 1", screen.playName.getText().toString());
        assertEquals("About Racing Run 1", screen.detailsDesc.getText().toString());
        // Entries 30 to 35 make six rows.
        assertEquals(6, screen.adapter.getItemCount());

        // A related row reopens the same screen with that entry's file as its extra.
        Intent related = GameScreens.tap(screen, GameScreens.row(screen.relatedRecyclerView, 0));
        assertEquals(ActivityBriririaYADGameView.class.getName(), related.getComponent().getClassName());
        assertEquals("http://games.example/game/31/", related.getStringExtra("yad_game_file"));

        // Play passes the file extra on under the summary key the YIV web view reads.
        Intent play = GameScreens.tap(screen, screen.playButton);
        assertEquals(ActivityBriririaYIVGameWeb.class.getName(), play.getComponent().getClassName());
        assertEquals("http://games.example/game/1/", play.getStringExtra("game_cat_summary"));
    }
}
