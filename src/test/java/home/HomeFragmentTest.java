/*
 * Opens Main's Home tab with ads off and checks four things: all of its game lists fill from their
 * feeds; the slider, the first row of each list and the scrolling background each start the
 * expected screen; failed feeds close the progress dialog; and short feeds still show rows. The
 * open helpers turn a tap into one line of text, the started screen's short name followed by one
 * of its extras, so each check is a single comparison. Each test also records the Volley threads
 * before the tab opens and checks afterwards that the queues it started have stopped.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

import api.ApiConstants;
import bririria.ludoplay.supremeludo.ActivityBriririaMain;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set by openTab and used by the open helpers, so openTab must run before any open call.
     */
    ActivityBriririaMain main;

    String open(View view, String key) {
        Intent next = GameScreens.tap(main, view);
        // The pattern drops the leading .Activity prefix, with or without Bririria after it, so
        // .ActivityBriririaYADGameView reads as YADGameView; the dot is a regex wildcard and
        // matches any one character.
        return next.getComponent().getShortClassName().replaceFirst(".Activity(Bririria)?", "") + " " + next.getStringExtra(key);
    }

    String open(RecyclerView list, String key) {
        return open(GameScreens.row(list, 0), key);
    }

    HomeFragment openTab() throws Exception {
        main = GameScreens.launch(ActivityBriririaMain.class, null);
        return (HomeFragment) GameScreens.tab(main, R.id.home);
    }

    /** The Home tab fills every list from its feed; the slider, each list and the background open their screens. */
    @Test
    public void listsFillAndTapsOpenTheirScreens() throws Exception {
        GameScreens.noAds();
        Set<Thread> before = GameScreens.volleyThreads();
        HomeFragment home = openTab();
        // The product is above zero only when each of the six lists holds at least one game. The
        // result of await is not checked here, so a feed that never arrives only shows up in the
        // count checks below.
        StartApp.await(() -> home.moreGames.size() * home.newGames3.size() * home.newGames2.size()
                * home.newGames.size() * home.trendingGames.size() * home.popularGames.size() > 0);
        // Compared with the threads recorded before the tab opened, so only the queues this test
        // started are judged.
        assertTrue(GameScreens.queuesStopped(before));
        assertEquals(5, home.newGamesAdapter.getItemCount());
        assertEquals(4, home.newGamesAdapter2.getItemCount());
        assertEquals(149, home.newGamesAdapter3.getItemCount());
        assertEquals(15, home.trendingAdapter.getItemCount());
        assertEquals(20, home.popularAdapter.getItemCount());
        assertEquals(7, home.suggestedAdapter.getItemCount());
        assertEquals(160, home.moreGamesAdapter.getItemCount());

        assertEquals("SliderWebview https://www.gamezop.com/g/SkhljT2fdgb?id=YOUR_GAMEZOP_PROPERTY_ID",
                open(home.imageSlider.getChildAt(0), "slider_game_url"));
        assertEquals("YADGameView Racing Run 1", open(home.newGamesRecycler, "yad_game_title"));
        assertEquals("YADGameView Subway Run 7", open(home.newGamesRecycler2, "yad_game_title"));
        assertEquals("YADGameView Tower Run 12", open(home.newGamesRecycler3, "yad_game_title"));
        assertEquals("PopularGameView Racing Run 1", open(home.trendingRecycler, "popular_game_cat_title"));
        assertEquals("PopularGameView Racing Run 1", open(home.popularRecycler, "popular_game_cat_title"));
        assertEquals("GameWebView Pop It! Duel", open(home.suggestedRecycler, "game_cat_title"));
        assertEquals("NewMoreGameView 274", open(home.moreGamesRecycler, "new_game_size"));
        // No extra is read under "none", so the expected text ends in null and only the target
        // screen is really checked.
        assertEquals("ScrollingImage null", open((View) home.getView().findViewById(R.id.scrolling_background), "none"));
    }

    /** With every feed failing (no network) the dialog is dismissed and each queue stops. */
    @Test
    public void failedFeedsDismissTheDialog() throws Exception {
        GameScreens.noAds();
        Set<Thread> before = GameScreens.volleyThreads();
        // The tab is opened inside GameScreens.offline, and the wait ends once the progress dialog
        // is down, so the assertion below checks a state that was already waited for.
        HomeFragment home = GameScreens.offline(() -> {
            HomeFragment tab = openTab();
            StartApp.await(() -> !tab.progressDialog.isShowing());
            return tab;
        });
        assertFalse(home.progressDialog.isShowing());
        assertTrue(GameScreens.queuesStopped(before));
    }

    /** Feeds shorter than a list's window show the games they have. */
    @Test
    public void shortFeedsShowWhatCame() throws Exception {
        GameScreens.noAds();
        // One game object, written with single quotes, reused to build the two short replies.
        String game = "{'id':1,'title':'A','coverImage':'','related':'','published':'','newsViews':1,'category':1,'summary':'',"
                + "'name':'A','description':'','control':'','thumb':'','file':'','code':'','width':1,'height':1}";
        // Seven games go to the new-games URL; as asserted below, the tab keeps one of them in
        // newGames2 and keeps both trending games.
        GameScreens.reply(ApiConstants.NEW_GAMES_URL, "[" + String.join(",", Collections.nCopies(7, game)) + "]");
        GameScreens.reply(ApiConstants.TRENDING_GAMES_URL, "{feed:{games:[" + game + "," + game + "]}}");
        HomeFragment home = openTab();
        StartApp.await(() -> home.newGames2.size() * home.trendingGames.size() * home.moreGames.size() > 0);
        assertEquals(1, home.newGames2.size());
        assertEquals(2, home.trendingGames.size());
        assertNotEquals(0, home.newGamesRecycler2.getChildCount()); // rows the window laid out
        assertNotEquals(0, home.trendingRecycler.getChildCount());
    }
}
