/*
 * Checks the "more" game view: it formats the byte size from its extras, lists the first 15 games
 * of the more feed, reopens itself for a related tap, and hands the game link to the YIV web view
 * on Play. formatSizeUsesDecimalUnits covers the static size formatter alone, at its unit
 * boundaries.
 */
package bririria.ludoplay.supremeludo;

import static bririria.ludoplay.supremeludo.ActivityBriririaNewMoreGameView.formatSize;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaNewMoreGameViewTest {

    /** A home "more" game: size formatted, the first 15 more games related; Play opens its link, a related tap another. */
    @Test
    public void showsGameRelatedAndPlay() throws Exception {
        GameScreens.noAds();
        ActivityBriririaNewMoreGameView screen = GameScreens.launch(ActivityBriririaNewMoreGameView.class, new Intent()
                .putExtra("new_game_title", "Puzzle Run 2").putExtra("new_game_link", "http://games.example/game/2/")
                .putExtra("new_game_size", "91146"));
        // 91146 bytes is 91.146 kB, which shows with one decimal as "91.1 kB".
        assertEquals("91.1 kB", screen.sizeView.getText().toString());
        StartApp.await(() -> screen.adapter.getItemCount() > 0);
        // The feed is cut to its first 15 entries.
        assertEquals(15, screen.adapter.getItemCount());

        Intent related = GameScreens.tap(screen, GameScreens.row(screen.relatedRecyclerView, 1));
        assertEquals(ActivityBriririaNewMoreGameView.class.getName(), related.getComponent().getClassName());
        // A related tap reopens this screen with that entry's own size string.
        assertEquals("91146", related.getStringExtra("new_game_size"));

        Intent play = GameScreens.tap(screen, screen.playButton);
        assertEquals(ActivityBriririaYIVGameWeb.class.getName(), play.getComponent().getClassName());
        assertEquals("http://games.example/game/2/", play.getStringExtra("game_cat_summary"));
    }

    /** Bytes below 1000 stay whole; above, one decimal in the next 1000-based unit, rounding up to it near the top. */
    @Test
    public void formatSizeUsesDecimalUnits() {
        // Below 1000, the bytes are shown whole with no decimal.
        assertEquals("999 B", formatSize(999));
        assertEquals("1.0 kB", formatSize(1000));
        // 999949 bytes is 999.949 kB, which rounds to 999.9 and stays in kB.
        assertEquals("999.9 kB", formatSize(999949));
        // 999950 bytes would round to 1000.0 kB, so the formatter moves up to 1.0 MB instead.
        assertEquals("1.0 MB", formatSize(999950));
        // Above the int range, so formatSize takes a long. 3366729934 bytes is 3.37 GB, which
        // rounds to 3.4.
        assertEquals("3.4 GB", formatSize(3366729934L));
    }
}
