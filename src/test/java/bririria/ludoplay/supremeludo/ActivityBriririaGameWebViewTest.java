/*
 * Checks that the game web view starts loading the game page at once but keeps it hidden while a
 * loading counter runs. When the counter ends, the page shows, and the counter text is hidden at
 * its last value.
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
public class ActivityBriririaGameWebViewTest {

    /** The game page is loaded behind the counter; when the counter reaches 100 the page shows. */
    @Test
    public void loadsGamePageAndRevealsItAt100() throws Exception {
        GameScreens.noAds();
        ActivityBriririaGameWebView screen = GameScreens.launch(ActivityBriririaGameWebView.class, new Intent()
                .putExtra("game_cat_title", "Racing Run 1").putExtra("game_cat_summary", "http://games.example/game/1/"));
        // Robolectric's WebView shadow records the last address passed to loadUrl, so this proves
        // the load began before the counter ended.
        assertEquals("http://games.example/game/1/", shadowOf(screen.gameWebView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, screen.gameWebView.getVisibility());
        // The counter takes 10 s of real time.
        assertTrue(StartApp.await(() -> screen.gameWebView.getVisibility() == View.VISIBLE)
                || StartApp.await(() -> screen.gameWebView.getVisibility() == View.VISIBLE));
        // At 100 the text is hidden, but it keeps its final value, which the next line reads.
        assertEquals(View.GONE, screen.loadingText.getVisibility());
        assertEquals("Game Loading...100%", screen.loadingText.getText().toString());
    }
}
