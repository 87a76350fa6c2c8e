/*
 * Opens Main's Popular tab with ads off and checks the list built from its feed, the screen a
 * tapped row starts, the closed dialog after a failed request, and a feed of only three games.
 * openTab waits for the progress dialog to close, which these tests expect on success and on
 * failure alike, so every test reads the fragment after its request has finished.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import api.ApiConstants;
import bririria.ludoplay.supremeludo.ActivityBriririaMain;
import bririria.ludoplay.supremeludo.ActivityBriririaPopularGameView;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class PopularFragmentTest {
    /**
     * Set by openTab; the tap in the first test goes through this activity.
     */
    ActivityBriririaMain main;

    PopularFragment openTab() throws Exception {
        GameScreens.noAds();
        main = GameScreens.launch(ActivityBriririaMain.class, null);
        PopularFragment popular = (PopularFragment) GameScreens.tab(main, R.id.popular);
        StartApp.await(() -> !popular.progressDialog.isShowing());
        return popular;
    }

    /** The Popular tab lists the first 15 games of its feed; a tap opens the popular game view. */
    @Test
    public void listsFirst15AndTapOpensGame() throws Exception {
        Set<Thread> before = GameScreens.volleyThreads();
        PopularFragment popular = openTab();
        assertTrue(GameScreens.queuesStopped(before));
        assertEquals(15, popular.popularAdapter.getItemCount());
        Intent next = GameScreens.tap(main, GameScreens.row(popular.mustHaveRecycler, 0));
        assertEquals(ActivityBriririaPopularGameView.class.getName(), next.getComponent().getClassName());
        // The row's title and related link travel to the popular game view as extras.
        assertEquals("Racing Run 1", next.getStringExtra("popular_game_cat_title"));
        assertEquals("http://games.example/api.php?get=related&id=18", next.getStringExtra("popular_game_cat_related"));
    }

    /** A failed request (no network) dismisses the dialog and stops the queue. */
    @Test
    public void failedRequestDismissesDialog() throws Exception {
        Set<Thread> before = GameScreens.volleyThreads();
        // The method reference lets offline run the whole of openTab, activity launch included,
        // with no network.
        PopularFragment popular = GameScreens.offline(this::openTab);
        assertFalse(popular.progressDialog.isShowing());
        assertTrue(GameScreens.queuesStopped(before));
    }

    /** A feed with fewer than 15 games (a reply Volley kept) shows the games it has. */
    @Test
    public void feedWithTooFewGamesShowsWhatCame() throws Exception {
        String game = "{'id':1,'title':'A','coverImage':'','related':'','published':'','newsViews':1,'category':1,'summary':''}";
        // Three games, fewer than the fifteen the list would take; all three are expected to show.
        GameScreens.reply(ApiConstants.POPULAR_URL, "{feed:{games:[" + game + "," + game + "," + game + "]}}");

        PopularFragment popular = openTab();
        assertFalse(popular.progressDialog.isShowing());
        assertEquals(3, popular.popularGames.size());
        assertNotEquals(0, popular.mustHaveRecycler.getChildCount()); // rows the window laid out
    }
}
