/*
 * Checks the YIV game web view: the page loads hidden behind a counter, and when the counter ends
 * the page and its buttons show. Share then sends a text that ends with the app's package name,
 * and close finishes the screen.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ActivityBriririaYIVGameWebTest {

    /** The game page loads behind the counter; at 100 it shows with share (a text send) and close (leaves). */
    @Test
    public void revealsPageThenShareAndClose() throws Exception {
        GameScreens.noAds();
        ActivityBriririaYIVGameWeb screen = GameScreens.launch(ActivityBriririaYIVGameWeb.class, new Intent()
                .putExtra("game_cat_title", "Puzzle Run 2").putExtra("game_cat_summary", "http://games.example/game/2/"));
        // The load starts at once, even while the page is hidden.
        assertEquals("http://games.example/game/2/", shadowOf(screen.gameWebView).getLastLoadedUrl());
        // The buttons stay hidden until the counter ends.
        assertEquals(View.INVISIBLE, screen.buttonLayout.getVisibility());
        // Two waits are chained because the counter may outlast one wait, as in the other game web
        // view test.
        assertTrue(StartApp.await(() -> screen.buttonLayout.getVisibility() == View.VISIBLE)
                || StartApp.await(() -> screen.buttonLayout.getVisibility() == View.VISIBLE));
        // The page itself becomes visible at the same point as the buttons.
        assertEquals(View.VISIBLE, screen.gameWebView.getVisibility());

        Intent share = GameScreens.tap(screen, screen.shareButton);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is fixed: the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=bririria.ludoplay.supremeludo"));
        // Close starts no screen, so it is clicked directly and checked through isFinishing
        // instead of tap.
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
