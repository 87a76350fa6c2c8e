/*
 * Checks that the slider web view loads, unchanged, the page it receives in its slider extra.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySliderWebviewTest {

    /** A slide's tap sends its game page; the screen loads it. */
    @Test
    public void loadsTheSlidesGamePage() throws Exception {
        GameScreens.noAds();
        String page = "https://www.gamezop.com/g/SkhljT2fdgb?id=YOUR_GAMEZOP_PROPERTY_ID";
        ActivitySliderWebview screen = GameScreens.launch(ActivitySliderWebview.class, new Intent().putExtra("slider_game_url", page));
        // findViewById gives a View, so the cast is needed to reach the WebView shadow's last
        // loaded address.
        assertEquals(page, shadowOf((WebView) screen.findViewById(R.id.slider_game_webview)).getLastLoadedUrl());
    }
}
