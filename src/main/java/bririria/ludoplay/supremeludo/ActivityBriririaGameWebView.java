/*
 * Plays a game in a WebView. The address comes from the summary extra, JavaScript is enabled, and
 * followed links load in the same view. A background thread counts a loading percentage from 1 to
 * 100 over about ten seconds, whatever the page's real progress. At 100 the text and animation are
 * hidden and the WebView is shown.
 */
package bririria.ludoplay.supremeludo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaGameWebView extends AppCompatActivity {

    WebView gameWebView;
    String summary, image, title, related;
    TextView loadingText;
    LottieAnimationView loadingAnimation;
    /**
     * Shared between the worker thread, which increments it, and the main-thread runnables, which
     * read it for display.
     */
    private int progress = 0;
    /**
     * Created with no looper argument while the activity is being constructed on the main thread,
     * so posted runnables run on the main thread and may touch views.
     */
    private Handler handler = new Handler();


    @Override
    public void onBackPressed() {
        // super runs first; the interstitial flow starts only when AdConfig.backAdStatus is exactly
        // 1.
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(ActivityBriririaGameWebView.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_game_webview);

        FrameLayout nativeAdLayout = findViewById(R.id.native_banner);
        AdManager adManager = new AdManager(this);
        adManager.loadSecondaryNativeAd(nativeAdLayout);

        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(ActivityBriririaGameWebView.this);
        webViewSetup.setUp(webView);

        // This extra carries the game address that loadUrl opens below; related is read only for
        // logging.
        summary = this.getIntent().getStringExtra("game_cat_summary");
        image = this.getIntent().getStringExtra("game_cat_image");
        title = this.getIntent().getStringExtra("game_cat_title");
        related = this.getIntent().getStringExtra("game_cat_related");

        Log.e("GameWebview", "gameSummary..." + related);
        loadingText = findViewById(R.id.web_textview);
        loadingText.setText("");
        loadingText.setVisibility(View.VISIBLE);
        loadingAnimation = findViewById(R.id.lottie_animation_view);
        loadingAnimation.setVisibility(View.VISIBLE);
        gameWebView = findViewById(R.id.game_webView);
        gameWebView.setWebViewClient(new WebClient());
        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        gameWebView.loadUrl(summary);

        // The loop takes 100 steps of 1 with a 100 ms sleep each, about ten seconds in total, and
        // stops early once the activity is finishing.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100 && !isFinishing()) {
                    progress += 1;
                    // Each posted runnable reads progress when it runs, not when it was posted, so
                    // several may see 100; setting the same visibility again has no further
                    // effect.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingText.setText("Game Loading..." + progress + "%");
                            if (progress == 100) {
                                loadingText.setVisibility(View.GONE);
                                gameWebView.setVisibility(View.VISIBLE);
                                loadingAnimation.setVisibility(View.GONE);
                            }
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    private class WebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
