/*
 * Shows a detail screen for one game whose image, name, URL, rating, view count, category and
 * description arrive as intent extras. Ad views and a web view are set up first. formatCount turns
 * the view count into a short suffixed string. Related games come from a bundled JSON asset:
 * readGamesJson reads it and loadRelatedGames filters it into the games list, which is filled
 * before the adapter is created. The play button opens the game URL in a Custom Tab, and tapping a
 * related game opens this same screen again with that game's extras.
 */
package bririria.ludoplay.supremeludo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.GamezopCategoryGameAdapter;
import listeners.OnGameClickListener;
import models.GameItem;
import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaGameZopPlayGame extends AppCompatActivity {
    RecyclerView relatedRecycler;
    /**
     * Filled by loadRelatedGames and shared by reference with the adapter, so the list must be
     * created before loadRelatedGames runs.
     */
    ArrayList<GameItem> games;
    GamezopCategoryGameAdapter adapter;
    TextView nameView,viewsView, ratingView,categoryView,descriptionView;
    ImageView gameImageView;
    RelativeLayout playButton;

    /**
     * Values read from the intent in onCreate; category is also the filter key that
     * loadRelatedGames compares each game against.
     */
    String imageUrl,gameName,gameUrl,rating,views,category,description;
    /**
     * One suffix per power of a thousand. formatCount indexes it by its recursion depth, so k, m,
     * b and t cover four levels.
     */
    private static char[] SUFFIXES = new char[]{'k', 'm', 'b', 't'};

    /**
     * Parses the whole asset and appends to games each entry whose category list, joined with
     * commas, equals the category extra ignoring case. A game listed under Action and Arcade joins
     * to Action,Arcade, so it matches only that exact extra and not Action alone. Each getString
     * or getJSONObject throws JSONException on a missing key. The catch sits outside the loop, so
     * one bad entry ends the scan while earlier matches stay in games.
     */
    private void loadRelatedGames() {
        try {
            // Load GamesResponse JSON file
            JSONObject gamesResponse = new JSONObject(readGamesJson());
            // Get Games Array
            JSONArray gamesArray = gamesResponse.getJSONArray("games");
            // Get Games Item
            for (int i = 0; i < gamesArray.length(); i++) {
                // Get Current Game Item
                JSONObject gameObject = gamesArray.getJSONObject(i);
                // Get Game Item Categories
                JSONArray categoriesArray = gameObject.getJSONObject("categories").getJSONArray("en");
                // All Categories List
                ArrayList<String> gameCategoriesList = new ArrayList<>();
                // Add Categories Item To Array List
                for (int j = 0; j < categoriesArray.length(); j++) {
                    gameCategoriesList.add(categoriesArray.getString(j));
                }
                // Merge All List Item Join with Comma
                String gameCategories = TextUtils.join(",", gameCategoriesList);
                if (gameCategories.equalsIgnoreCase(category)) {
                    // Load Needed Game Info
                    String gameCode = gameObject.getString("code");
                    String gameUrl = gameObject.getString("url");
                    String gameName = gameObject.getJSONObject("name").getString("en");
                    String gameIsPortrait = gameObject.getString("isPortrait");
                    String gameDescription = gameObject.getJSONObject("description").getString("en");
                    String gamePreviews = gameObject.getJSONObject("gamePreviews").getString("en");
                    // Game Assets
                    JSONObject assetsObject = gameObject.getJSONObject("assets");
                    String assetThumb = assetsObject.getString("thumb");
                    String assetWall = assetsObject.getString("wall");
                    String assetWallMedium = assetsObject.getString("wall");
                    JSONArray assetScreens = assetsObject.getJSONArray("screens");
                    // Fetch All Screens
                    ArrayList<String> screenArrayList = new ArrayList<>();
                    for (int s = 0; s < assetScreens.length(); s++) {
                        screenArrayList.add(assetScreens.getString(s));
                    }
                    Log.d("ARRRAYSSSS", assetScreens.optString(0));
                    // Other Game Info
                    JSONObject gameTagsObject = gameObject.getJSONObject("tags");
                    String gameCategoriesName = gameCategories;
                    String gameTagsName = gameTagsObject.getString("en");
                    String gameWidth = gameObject.getString("width");
                    String gameHeight = gameObject.getString("height");
                    String gameColorMuted = gameObject.getString("colorMuted");
                    String gameColorVibrant = gameObject.getString("colorVibrant");
                    String gamePrivateAllowed = gameObject.getString("privateAllowed");
                    String gameRating = gameObject.getString("rating");
                    String gameGamePlays = gameObject.getString("gamePlays");
                    // Argument order must match the GameItem constructor's parameters; almost all
                    // are Strings, so a swap would still compile.
                    GameItem gameItem = new GameItem(gameCode, gameUrl, gameName, gameIsPortrait, gameDescription, gamePreviews, assetThumb, assetWall, assetWallMedium, screenArrayList, gameCategoriesName, gameTagsName, gameWidth, gameHeight, gameColorMuted, gameColorVibrant, gamePrivateAllowed, gameRating, gameGamePlays);
                    games.add(gameItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shortens a count to one decimal with a suffix, recursing once per thousand. For 1,500,000
     * the long division gives 15000, then 1500.0, which is at least 1000, so it recurses with
     * iteration 1. There 1500 becomes 1.5 and the result is 1.5m. Dividing the long by 100 floors,
     * so 1299 gives 1.2k rather than 1.3k, and 999 gives 0.9k. The input comes from an int, so it
     * never passes the b suffix.
     */
    private static String formatCount(double count, int iteration) {
        long wholeCount = (long) count;
        double thousands = ((wholeCount / 100) / 10.0);
        boolean isRound = (thousands * 10) % 10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        // At 1000 or more the value moves to the next suffix. Otherwise the decimal is dropped
        // when it is zero or when the value has two or more integer digits. The cast applies to
        // thousands before the multiply, so 25.6 becomes 25.
        if (thousands >= 1000)
            return formatCount(thousands, iteration + 1);
        else
            return (thousands > 99.9 || isRound || (!isRound && thousands > 9.99) ? (int) thousands * 10 / 10 : thousands + "") + "" + SUFFIXES[iteration];

    }

    /**
     * Loads the bundled games JSON as a UTF-8 string, sizing the buffer from available() and
     * filling it in one read. On an IOException the stack trace is printed and null is returned.
     */
    public String readGamesJson() {
        String json = null;
        try {
            InputStream inputStream = getAssets().open("game_zop_games.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the screen is already finishing when the flag is
        // checked. The interstitial flow starts only when backAdStatus is 1.
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(this);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_game_zop_play_game);

        FrameLayout nativeAdLayout = findViewById(R.id.small_native);
        new AdManager(this).loadSmallNativeAd(nativeAdLayout);

        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        new AdManager(this).loadBannerAd(bannerAdLayout);

        WebView webView = findViewById(R.id.webView);
        new WebViewSetup(this).setUp(webView);


        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // These keys must match the ones put by the related-game click handler further down.
        imageUrl = getIntent().getStringExtra("game_zop_game_play_image");
        gameName = getIntent().getStringExtra("game_zop_game_play_name");
        gameUrl = getIntent().getStringExtra("game_zop_game_play_url");
        rating = getIntent().getStringExtra("game_zop_game_play_rating");
        views = getIntent().getStringExtra("game_zop_game_play_views");
        category = getIntent().getStringExtra("game_zop_game_play_category");
        description = getIntent().getStringExtra("game_zop_game_play_desc");

        ((TextView) findViewById(R.id.title)).setText(category);
        // The value is widened to double for formatCount. A null or non-numeric views extra makes
        // parseInt throw, which ends onCreate.
        double viewCount = Integer.parseInt(views);

        gameImageView = findViewById(R.id.game_zop_game_view_image);
        Log.e("GameZopPlay","gameimage.."+imageUrl);
        Glide.with(this).load(imageUrl).into(gameImageView);

        nameView = findViewById(R.id.game_zop_game_play_name);
        nameView.setText(gameName);
        viewsView = findViewById(R.id.game_zop_game_play_view);
        viewsView.setText(formatCount(viewCount,0));
        categoryView = findViewById(R.id.game_zop_game_category_name);
        categoryView.setText(category);
        descriptionView = findViewById(R.id.game_zop_game_play_desc);
        descriptionView.setText(description);
        ratingView = findViewById(R.id.game_zop_game_rating);
        ratingView.setText(rating);

        playButton = findViewById(R.id.game_zop_game_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(ActivityBriririaGameZopPlayGame.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();
                // Pins the tab to the named browser package instead of letting the system pick
                // one.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(ActivityBriririaGameZopPlayGame.this, Uri.parse(gameUrl));


            }
        });

        // Initialize recyclerView Widget
        relatedRecycler = findViewById(R.id.game_zop_related_game_recyclerview);
        // Create Layout Manager for recyclerView
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Create ArrayList to store all Games Item
        games = new ArrayList<>();
        // Runs synchronously from the local asset, so games is complete when the adapter is
        // created below.
        loadRelatedGames();
        // Create an Adapter
        adapter = new GamezopCategoryGameAdapter(ActivityBriririaGameZopPlayGame.this, games, new OnGameClickListener() {

            @Override
            public void onGameClick(GameItem gameItem) {
                // Opens another instance of this screen. The extra keys must match those read in
                // onCreate, and getViews must hold an integer string for the parse there.
                Intent intent = new Intent(ActivityBriririaGameZopPlayGame.this, ActivityBriririaGameZopPlayGame.class);
                intent.putExtra("game_zop_game_play_image", gameItem.getImage());
                intent.putExtra("game_zop_game_play_name", gameItem.getName());
                intent.putExtra("game_zop_game_play_url", gameItem.getUrl());
                intent.putExtra("game_zop_game_play_category", gameItem.getCategory());
                intent.putExtra("game_zop_game_play_rating", gameItem.getRating());
                intent.putExtra("game_zop_game_play_views", gameItem.getViews());
                intent.putExtra("game_zop_game_play_desc", gameItem.getDescription());
                // The intent is handed to loadNextInterstitial rather than started here.
                InterstitialAds.loadNextInterstitial(ActivityBriririaGameZopPlayGame.this, intent);
            }

        });
        // Set Adapter
        relatedRecycler.setAdapter(adapter);



    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button takes the same path as back, including the ad check.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
