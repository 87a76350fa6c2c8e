/*
 * Builds a screen from a full native ad in native_ads, a banner in small_banner, the shared
 * WebView setup and a vertical game list. onCreate fills items synchronously through loadItems
 * before the adapter is built, so no refresh call is needed. Taps pass their intent to
 * InterstitialAds.loadNextInterstitial instead of starting it here. Both the header back arrow and
 * the up button route into onBackPressed.
 */
package bririria.ludoplay.supremeludo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ScrollingGameAdapter;

import listeners.ScrollingGameClickListener;

import models.ScrollingGameItem;

import java.util.ArrayList;

import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

/**
 * Fixed list of games built in code. Tapping one opens ActivityBriririaGameWebView with that item's
 * fields.
 */
public class ActivityBriririaScrollingImage extends AppCompatActivity {

    RecyclerView recyclerView;
    ScrollingGameAdapter adapter;
    /**
     * Filled once by loadItems and then handed to the adapter; nothing else in this screen changes
     * it.
     */
    ArrayList<ScrollingGameItem> items;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key and the header back button share this path. The interstitial starts only
        // when backAdStatus is 1.
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_scorlling_image);

        FrameLayout nativeAdLayout = findViewById(R.id.native_ads);
        AdManager adsManager = new AdManager(this);
        // This screen uses loadNativeAd on native_ads, where the detail screens use
        // loadSmallNativeAd on small_native.
        adsManager.loadNativeAd(nativeAdLayout);

        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        WebView webView = findViewById(R.id.webView);
        new WebViewSetup(this).setUp(webView);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.scrolling_recyclerview);
        // Vertical and not reversed, so rows run top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        items=new ArrayList<>();
        // Runs synchronously, so the list is already complete when the adapter receives it on the
        // next line and no notify call is made.
        loadItems();
        adapter = new ScrollingGameAdapter(this, items, new ScrollingGameClickListener() {
            @Override
            public void onGameClick(ScrollingGameItem scrollingGameItem) {
                // These are the same four extra keys the popular game screen sends to
                // ActivityBriririaGameWebView, so the names must match what that screen reads.
                Intent intent = new Intent(ActivityBriririaScrollingImage.this, ActivityBriririaGameWebView.class);
                intent.putExtra("game_cat_image", scrollingGameItem.getImage());
                intent.putExtra("game_cat_title", scrollingGameItem.getTitle());
                intent.putExtra("game_cat_summary", scrollingGameItem.getSummary());
                intent.putExtra("game_cat_related", scrollingGameItem.getRelated());
                // The ready intent is handed to InterstitialAds instead of being started here.
                InterstitialAds.loadNextInterstitial(ActivityBriririaScrollingImage.this,intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Eight entries are added, each with a drawable resource, a display title, an empty string and
     * a game address.
     */
    private void loadItems(){
        items.add(new ScrollingGameItem(R.drawable.ludo, "Ludo Online", "", "https://www.gamezop.com/g/SkhljT2fdgb?id=YOUR_GAMEZOP_PROPERTY_ID"));
        items.add(new ScrollingGameItem(R.drawable.stacksmashteaser, "Stack Smash", "", "https://play.famobi.com/stack-smash"));
        items.add(new ScrollingGameItem(R.drawable.hill, "Hill Racing 2022", "", "https://play.famobi.com/endless-truck"));
        items.add(new ScrollingGameItem(R.drawable.wormeat_io_online, "Snake.io 2021", "", "https://html5.gamemonetize.com/cbo2az919uinqabxwdlry6ckf9xgf6ns/"));
        items.add(new ScrollingGameItem(R.drawable.subway, "Subway Hero Endless", "", "https://gemioli.com/hooligans/"));
        items.add(new ScrollingGameItem(R.drawable.temple, "Temple Hero Run", "", "https://gemioli.com/relicrunway/"));
        items.add(new ScrollingGameItem(R.drawable.candy, "Candy Match 2021", "", "https://play.famobi.com/candy-bubble"));
        items.add(new ScrollingGameItem(R.drawable.teenpatti, "Rummy Online", "", "https://play.famobi.com/gin-rummy-plus"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button in the action bar takes the same path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
