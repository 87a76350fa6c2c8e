/*
 * Opens the URL passed as "slider_game_url" in a full-screen WebView with JavaScript enabled and
 * the action bar hidden. SliderWebViewClient keeps every followed link inside this WebView, and
 * back closes the screen instead of walking the WebView history.
 */
package bririria.ludoplay.supremeludo;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySliderWebview extends AppCompatActivity {

    private WebView webView = null;
    String gameUrl;

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_webview);
        // The support action bar is null when the theme provides none, so it is hidden only if
        // present.
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        gameUrl = getIntent().getStringExtra("slider_game_url");

        webView = findViewById(R.id.slider_game_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new SliderWebViewClient());
        webView.loadUrl(gameUrl);
    }

    private class SliderWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true cancels the original navigation
            // and replaces it with this load, so no other app is asked to open the link.
            view.loadUrl(url);
            return true;
        }
    }
}
