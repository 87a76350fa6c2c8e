package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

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
        Set<Thread> before = HomeFragmentTest.dispatchers();
        PopularFragment popular = openTab();
        HomeFragmentTest.assertQueuesStopped(before);
        assertEquals(15, popular.popularAdapter.getItemCount());
        Intent next = GameScreens.tap(main, GameScreens.row(popular.mustHaveRecycler, 0));
        assertEquals(ActivityBriririaPopularGameView.class.getName(), next.getComponent().getClassName());
        assertEquals("Racing Run 1", next.getStringExtra("popular_game_cat_title"));
        assertEquals("http://games.example/api.php?get=related&id=18", next.getStringExtra("popular_game_cat_related"));
    }

    /** A failed request (no network) dismisses the dialog and stops the queue. */
    @Test
    public void failedRequestDismissesDialog() throws Exception {
        Set<Thread> before = HomeFragmentTest.dispatchers();
        PopularFragment popular = HomeFragmentTest.offline(this::openTab);
        assertFalse(popular.progressDialog.isShowing());
        HomeFragmentTest.assertQueuesStopped(before);
    }

    /** Makes Volley answer the url with the body, as a reply it kept from before. */
    static void kept(String url, String body) {
        Cache.Entry reply = new Cache.Entry();
        reply.data = body.getBytes();
        reply.ttl = reply.softTtl = Long.MAX_VALUE;
        reply.responseHeaders = new HashMap<>();
        DiskBasedCache cache = new DiskBasedCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley"));
        cache.initialize();
        cache.put(url, reply);
    }

    /** A feed with fewer than 15 games (a reply Volley kept) shows the games it has. */
    @Test
    public void feedWithTooFewGamesShowsWhatCame() throws Exception {
        String game = "{'id':1,'title':'A','coverImage':'','related':'','published':'','newsViews':1,'category':1,'summary':''}";
        kept(ApiConstants.POPULAR_URL, "{feed:{games:[" + game + "," + game + "," + game + "]}}");

        PopularFragment popular = openTab();
        assertFalse(popular.progressDialog.isShowing());
        assertEquals(3, popular.popularGames.size());
        assertNotEquals(0, popular.mustHaveRecycler.getChildCount()); // rows the window laid out
    }
}
