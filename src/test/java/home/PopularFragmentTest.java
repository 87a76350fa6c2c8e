package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

import api.ApiConstants;
import bririria.ludoplay.supremeludo.ActivityBriririaMain;
import bririria.ludoplay.supremeludo.ActivityBriririaPopularGameView;
import bririria.ludoplay.supremeludo.GameScreens;
import bririria.ludoplay.supremeludo.R;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class PopularFragmentTest {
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
        PopularFragment popular = openTab();
        assertEquals(15, popular.popularAdapter.getItemCount());
        Intent next = GameScreens.tap(main, GameScreens.row(popular.mustHaveRecycler, 0));
        assertEquals(ActivityBriririaPopularGameView.class.getName(), next.getComponent().getClassName());
        assertEquals("Racing Run 1", next.getStringExtra("popular_game_cat_title"));
        assertEquals("http://games.example/api.php?get=related&id=18", next.getStringExtra("popular_game_cat_related"));
    }

    /** A feed with fewer than 15 games (a reply Volley kept) keeps the games it has. */
    @Test
    public void feedWithTooFewGamesKeepsWhatCame() throws Exception {
        String game = "{'id':1,'title':'A','coverImage':'','related':'','published':'','newsViews':1,'category':1,'summary':''}";
        Cache.Entry reply = new Cache.Entry();
        reply.data = ("{feed:{games:[" + game + "," + game + "," + game + "]}}").getBytes();
        reply.ttl = reply.softTtl = Long.MAX_VALUE;
        reply.responseHeaders = new HashMap<>();
        DiskBasedCache cache = new DiskBasedCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley"));
        cache.initialize();
        cache.put(ApiConstants.POPULAR_URL, reply);

        PopularFragment popular = openTab();
        assertFalse(popular.progressDialog.isShowing());
        assertEquals(3, popular.popularGames.size());
    }
}
