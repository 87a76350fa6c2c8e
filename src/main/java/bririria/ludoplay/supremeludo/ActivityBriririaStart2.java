/*
 * Sits between the start screen and ActivityBriririaMain: ActivityBriririaStart's Start button
 * leads here when AdConfig.failedInterstitialEnabled is 1. onCreate sets up the page's WebView and
 * binds its views. Continue and, when AdConfig.backAdStatus is 1, back each build an intent and
 * hand it to InterstitialAds.loadNextInterstitial instead of starting it.
 */
package bririria.ludoplay.supremeludo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaStart2 extends AppCompatActivity {
    LinearLayout layout1, layout2, layout4, layout5, layout6, layout7;
    ImageView contButton;

    /**
     * With backAdStatus 1, back opens the start screen through the ad gate; otherwise it closes
     * this screen as usual.
     */
    @Override
    public void onBackPressed() {
        if (AdConfig.backAdStatus == 1){
            // In this branch the screen is not finished; a new intent for ActivityBriririaStart
            // goes to InterstitialAds instead.
            Intent intent =  new Intent(ActivityBriririaStart2.this, ActivityBriririaStart.class);
            // A value of 1 tells ActivityBriririaStart to skip AdsStartup when it is created again.
            intent.putExtra("return", 1);
            InterstitialAds.loadNextInterstitial(ActivityBriririaStart2.this, intent);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_start2);



        // WebViewSetup configures the layout's webView; this screen keeps no reference to it.
        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(this);
        webViewSetup.setUp(webView);

        layout1 = findViewById(R.id.l1);
        layout2 = findViewById(R.id.l2);

        layout4 = findViewById(R.id.l4);
        layout5 = findViewById(R.id.l5);
        layout6 = findViewById(R.id.l6);
        layout7 = findViewById(R.id.l7);

        // contButton is the only view in this class that gets a listener.
        contButton = findViewById(R.id.cont);

        contButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue always targets ActivityBriririaMain, whatever AdConfig holds.
                Intent intent = new Intent(ActivityBriririaStart2.this, ActivityBriririaMain.class);
                InterstitialAds.loadNextInterstitial(ActivityBriririaStart2.this, intent);
            }
        });
    }


    /**
     * Same flow as ActivityBriririaStart.qureka, reached through an android:onClick attribute in this
     * screen's layout.
     */
    public void qureka(View view) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(AdConfig.qurekaLink));

    }


}
