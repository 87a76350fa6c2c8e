package home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bririria.ludoplay.supremeludo.ActivityBriririaMain;
import bririria.ludoplay.supremeludo.ActivityBriririaNewGameView;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class TopHotFragmentTest {

    /** The Top tab lists entries 50 to 99 of its feed; a tap opens the new-game view with the game's fields. */
    @Test
    public void listsEntries50To99AndTapOpensGame() throws Exception {
        GameScreens.noAds();
        ActivityBriririaMain main = GameScreens.launch(ActivityBriririaMain.class, null);
        TopHotFragment top = (TopHotFragment) GameScreens.tab(main, R.id.tops);
        StartApp.await(() -> !top.progressDialog.isShowing());
        assertEquals(50, top.topHotAdapter.getItemCount());
        assertEquals("51", top.topHotGames.get(0).getId());
        assertEquals("100", top.topHotGames.get(49).getId());

        Intent next = GameScreens.tap(main, GameScreens.row(top.topHotRecycler, 0));
        assertEquals(ActivityBriririaNewGameView.class.getName(), next.getComponent().getClassName());
        assertEquals(top.topHotGames.get(0).getTitle(), next.getStringExtra("new_game_title"));
        assertEquals("http://games.example/game/51/", next.getStringExtra("new_game_link"));
    }
}
