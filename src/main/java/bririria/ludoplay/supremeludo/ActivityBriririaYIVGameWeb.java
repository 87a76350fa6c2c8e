/*
 * Plays a web game whose URL arrives in the game_cat_summary extra, loading it into a
 * JavaScript-enabled WebView whose client keeps followed links inside that view. A background
 * thread raises the progress field from 0 to 100, one step every 100 ms, and posts each step to
 * the main thread through handler to update the loading text, e.g. step 37 shows "Game
 * Loading...37%". When a posted step sees 100, the loading text and animation are hidden, the web
 * view and button row are shown, and the share and close buttons get their listeners. The count is
 * not linked to page load events, so the reveal comes after roughly ten seconds.
 */
package bririria.ludoplay.supremeludo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaYIVGameWeb extends AppCompatActivity {
    ImageView closeButton, shareButton;
    String gameUrl, gameThumb, gameTitle;
    WebView gameWebView;
    TextView loadingText;
    LottieAnimationView loadingAnimation;
    RelativeLayout buttonLayout;

    /**
     * Created on the main thread, so the runnables posted to it run there, where views may be
     * changed.
     */
    private final Handler handler = new Handler();
    /**
     * Written only by the progress thread and read by the runnables it posts to handler.
     */
    private int progress = 0;

    /**
     * super runs first, so the screen is already finishing when, with backAdStatus 1, the
     * interstitial flow is started with this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_yivgame_web);

        FrameLayout nativeAdLayout = findViewById(R.id.native_banner);
        AdManager adManager = new AdManager(this);
        adManager.loadSecondaryNativeAd(nativeAdLayout);

        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(this);
        webViewSetup.setUp(webView);

        // The game URL comes from "game_cat_summary", which ActivityBriririaYADGameView fills with
        // its game file.
        gameUrl = getIntent().getStringExtra("game_cat_summary");
        gameThumb = getIntent().getStringExtra("game_cat_image");
        gameTitle = getIntent().getStringExtra("game_cat_title");
        loadingText = findViewById(R.id.yiv_web_textview);
        loadingText.setVisibility(View.VISIBLE);
        buttonLayout = findViewById(R.id.web_btn_layout);
        // The button row stays invisible, and its buttons have no listeners, until progress
        // reaches 100.
        buttonLayout.setVisibility(View.INVISIBLE);

        shareButton = findViewById(R.id.web_share_btn);
        closeButton = findViewById(R.id.web_close_btn);
      

        loadingAnimation = findViewById(R.id.yiv_game_animation_view);
        loadingAnimation.setVisibility(View.VISIBLE);
        gameWebView = findViewById(R.id.yiv_game_webView);
        gameWebView.setWebViewClient(new GameWebViewClient());
        gameWebView.getSettings().setJavaScriptEnabled(true);
        gameWebView.loadUrl(gameUrl);

        //load progress
        new Thread(new ProgressRunnable()).start();

    }

    private class GameWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


        }

        /**
         * Loading the URL into the same view and returning true keeps link navigation inside the
         * game view instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            // The loop stops at 100 or once the activity is finishing, as after back or close;
            // runnables already posted still run afterwards.
            while (progress < 100 && !isFinishing()) {
                progress++;
                // Update UI on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingText.setText("Game Loading..." + progress + "%");

                        // Each runnable reads progress when it runs, not when it was posted, so
                        // more than one can see 100; each of them then repeats the same view
                        // changes and listener setup.
                        if (progress == 100) {
                            loadingText.setVisibility(View.GONE);
                            gameWebView.setVisibility(View.VISIBLE);
                            buttonLayout.setVisibility(View.VISIBLE);
                            loadingAnimation.setVisibility(View.GONE);

                            shareButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Creating intent with ACTION_SEND
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);

                                    // The message is fixed and does not include the current game's
                                    // title or URL.
                                    String message = "Hey check out my app at: https://play.google.com/store/apps/details?id=bririria.ludoplay.supremeludo";
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                                    shareIntent.setType("text/plain");

                                    startActivity(shareIntent);
                                }
                            });

                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Close goes through onBackPressed so the back-ad check
                                    // applies here too.
                                    onBackPressed();
                                }
                            });


                        }
                    }
                });

                // Sleep for 100 milliseconds between progress steps
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
