/*
 * Runs the start screen: onCreate loads a native and a banner ad into their frames, sets up the
 * page's WebView through WebViewSetup, and wires five image buttons. Start, privacy and the exit
 * dialog's yes label each build an Intent and hand it to InterstitialAds.loadNextInterstitial
 * instead of starting it. Rate, more and share start their intents directly. The "return" extra
 * decides whether AdsStartup is constructed, and AdConfig's static values pick Start's target
 * screen and the links that more and qureka open.
 */
package bririria.ludoplay.supremeludo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.AdsStartup;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaStart extends AppCompatActivity {
     /**
      * Bound in onCreate from the layout; each gets exactly one click listener there.
      */
     ImageView ivStart, ivRate, ivShare, ivPrivacy, ivMore;

    /**
     * Back never calls super, so it never closes the screen by itself; instead it shows an exit
     * dialog whose native_ads frame is filled by its own AdManager.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder  = new AlertDialog.Builder(this, R.style.traparentdialog);
        View dialogView =  LayoutInflater.from(this).inflate(R.layout.exitdialog, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();

        FrameLayout nativeAdLayout = dialogView.findViewById(R.id.native_ads);
        AdManager adsManager = new AdManager(this);
        adsManager.loadNativeAd(nativeAdLayout);

        // Set after show() but still in effect: back and touches outside the dialog no longer
        // close it, so only the yes and no labels do.
        dialog.setCancelable(false);
        TextView txtYes = dialogView.findViewById(R.id.yes);
        TextView txtNo = dialogView.findViewById(R.id.no);

        txtYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the ActivityBriririaExit intent is handed to
                // InterstitialAds.loadNextInterstitial rather than being started here.
                dialog.dismiss();
                Intent intent = new Intent(ActivityBriririaStart.this, ActivityBriririaExit.class);
                InterstitialAds.loadNextInterstitial(ActivityBriririaStart.this, intent);
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog is all "no" does; this screen stays open.
                dialog.dismiss();
                dialog.cancel();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_start);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, as on a normal launch. ActivityBriririaStart2 sends
        // 1 when returning here on back.
        int isReturn = intent.getIntExtra("return", 0);

        // The AdsStartup instance is not kept, so only the work its constructor does counts; it
        // runs on a normal launch and is skipped on a return from ActivityBriririaStart2.
        if (isReturn == 0){
            new AdsStartup(this);
        }
        // Native and banner ads each get their own AdManager, one per frame in
        // activity_bririria_start.
        FrameLayout nativeAdLayout = findViewById(R.id.native_ads);
        AdManager adsManager = new AdManager(this);
        adsManager.loadNativeAd(nativeAdLayout);

        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(this);
        webViewSetup.setUp(webView);

        ivStart = findViewById(R.id.ivStart);
        ivRate = findViewById(R.id.ivRate);
        ivShare = findViewById(R.id.ivShare);
        ivPrivacy = findViewById(R.id.ivPrivacy);
        ivMore = findViewById(R.id.ivMore);

        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // When failedInterstitialEnabled is 1, Start goes through ActivityBriririaStart2; any
                // other value goes straight to ActivityBriririaMain.
                if (AdConfig.failedInterstitialEnabled == 1){
                    intent = new Intent(ActivityBriririaStart.this, ActivityBriririaStart2.class);
                }else{
                    intent = new Intent(ActivityBriririaStart.this, ActivityBriririaMain.class);
                }

                // Whichever screen was chosen above, the intent goes to InterstitialAds rather
                // than to startActivity.
                InterstitialAds.loadNextInterstitial(ActivityBriririaStart.this, intent);

            }
        });

        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI opens the store listing for this package. If no installed app
                // handles that scheme, the store's web page is opened instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // AdConfig.accountLink is read on each tap, so a value assigned after onCreate is
                // still used.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AdConfig.accountLink));
                startActivity(intent);
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // For a package p the text is the app name, a newline, the store page link ending
                // in id=p, and a blank line; the chooser lists the apps that accept plain text.
                String shareMessage = getResources().getString(R.string.app_name);
                shareMessage = shareMessage + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "choose one"));
            }
        });

        ivPrivacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Privacy opens its web screen through the same interstitial helper as Start.
                Intent intent = new Intent(ActivityBriririaStart.this, ActivityBriririaPrivacyWeb.class);
                InterstitialAds.loadNextInterstitial(ActivityBriririaStart.this, intent);

            }

        });

    }

    /**
     * Its public signature with a View parameter fits an android:onClick handler; it opens
     * AdConfig.qurekaLink in a Custom Tab with the purple_500 toolbar, pinned to a single browser
     * package by setPackage.
     */
    public void qureka(View view) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(AdConfig.qurekaLink));

    }

}
