package home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bririria.ludoplay.supremeludo.ActivityBriririaMain;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    ActivityBriririaMain main;

    String open(View view, String key) {
        Intent next = GameScreens.tap(main, view);
        return next.getComponent().getShortClassName().replaceFirst(".Activity(Bririria)?", "") + " " + next.getStringExtra(key);
    }

    String open(RecyclerView list, String key) {
        return open(GameScreens.row(list, 0), key);
    }

    /** The Home tab fills every list from its feed; the slider, each list and the background open their screens. */
    @Test
    public void listsFillAndTapsOpenTheirScreens() throws Exception {
        GameScreens.noAds();
        main = GameScreens.launch(ActivityBriririaMain.class, null);
        HomeFragment home = (HomeFragment) GameScreens.tab(main, R.id.home);
        StartApp.await(() -> home.moreGames.size() * home.newGames3.size() * home.newGames2.size()
                * home.newGames.size() * home.trendingGames.size() * home.popularGames.size() > 0);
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
        assertEquals("ScrollingImage null", open((View) home.getView().findViewById(R.id.scrolling_background), "none"));
    }
}
