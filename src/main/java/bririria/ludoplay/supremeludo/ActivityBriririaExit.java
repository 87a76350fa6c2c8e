/*
 * Shows an exit screen with a native ad, a banner ad, a configured WebView and three image
 * buttons. Both the system back key and the back image go through onBackPressed. That method
 * builds an intent to the start screen with "return" set to 1 and hands it to
 * InterstitialAds.loadNextInterstitial instead of starting it directly. The rate image opens this
 * package's store listing, and the exit image ends the task's activities through finishAffinity.
 */
package bririria.ludoplay.supremeludo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaExit extends AppCompatActivity {

    /**
     * Assigned in onCreate from the layout, so they are null until then.
     */
    ImageView backButton, exitButton, rateButton;

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back does not finish this screen by itself. The
        // intent is only passed to loadNextInterstitial together with this activity.
        Intent intent = new Intent(ActivityBriririaExit.this, ActivityBriririaStart.class);
        intent.putExtra("return", 1);
        InterstitialAds.loadNextInterstitial(ActivityBriririaExit.this, intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_exit);

        // Call function for Load Native Ad
        FrameLayout nativeAdLayout = findViewById(R.id.native_ads);
        // Each ad slot gets its own AdManager, and each load targets its own FrameLayout.
        AdManager adsManager = new AdManager(this);
        adsManager.loadNativeAd(nativeAdLayout);
        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        // Call function for set up and configure webview
        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(ActivityBriririaExit.this);
        webViewSetup.setUp(webView);

        // Assign layout variables with components
        backButton = findViewById(R.id.ivBack);
        exitButton = findViewById(R.id.ivExit);
        rateButton = findViewById(R.id.ivRate);

        // Open Previous Page on click
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the back image through the same path as the system back key, including
                // the interstitial helper.
                onBackPressed();
            }
        });

        // Open the store page to rate this app
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The market: link needs an installed app that handles it; without one the
                    // store's web page is opened instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // The web fallback uses the same package name as the market: link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
            }
        });

        // Close App on Exit click
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity. It does not stop the process.
                finishAffinity();
            }
        });

    }
}
