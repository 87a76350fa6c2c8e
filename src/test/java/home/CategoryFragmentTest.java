/*
 * Taps each of the twelve tiles on Main's Category tab, with ads turned off, and checks which
 * screen each tile starts and what it passes along. Each result is reduced to one line of text and
 * compared with the expected text paired with the tile. That text is the screen's short name,
 * followed by the query of its home_cat_url extra or, when that extra is absent, by its cat extra.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bririria.ludoplay.supremeludo.ActivityBriririaMain;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /** Main opens on the Category tab; each of the twelve tiles opens its list screen with the extras it reads. */
    @Test
    public void tilesOpenTheirCategoryScreens() throws Exception {
        GameScreens.noAds();
        ActivityBriririaMain main = GameScreens.launch(ActivityBriririaMain.class, null);
        GameScreens.tab(main, R.id.category);
        // Flat pairs of tile id and expected text, so the loop steps by two; the first seven tiles
        // expect a url query and the last five a cat value.
        Object[] tiles = {
                R.id.cat_action_layout, "GameCat get=cat&id=18", R.id.cat_racing_layout, "GameCat get=cat&id=17",
                R.id.cat_word_layout, "GameCat get=cat&id=19", R.id.cat_arcade_layout, "GameCatTwo get=related&id=20",
                R.id.cat_simulation_layout, "GameCatTwo get=related&id=21", R.id.cat_strategy_layout, "GameCatTwo get=related&id=23",
                R.id.cat_role_playing_layout, "GameCatTwo get=related&id=24", R.id.cat_casual_layout, "GameZopCat Action",
                R.id.cat_education_layout, "GameZopCat Arcade", R.id.cat_trivia_layout, "GameZopCat Strategy",
                R.id.cat_card_layout, "GameZopCat Puzzle & Logic", R.id.cat_board_layout, "GameZopCat Sports & Racing"};
        for (int i = 0; i < tiles.length; i += 2) {
            Intent next = GameScreens.tap(main, main.findViewById((Integer) tiles[i]));
            String url = next.getStringExtra("home_cat_url");
            // Example: a component ending in .ActivityBriririaGameCat with a url ending in
            // ?get=cat&id=18 gives "GameCat get=cat&id=18". A url with no question mark would be
            // compared whole, since indexOf gives -1 and substring then starts at 0.
            assertEquals(tiles[i + 1], next.getComponent().getShortClassName().replace(".ActivityBririria", "") + " "
                    + (url == null ? next.getStringExtra("cat") : url.substring(url.indexOf('?') + 1)));
        }
    }
}
