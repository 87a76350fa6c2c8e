/*
 * Lists the games of one category from a bundled JSON asset in a two-column grid. onCreate loads a
 * native ad and a WebView helper, reads the category extra, then parses the asset synchronously
 * into the games list. The adapter is built after parsing, so it starts with the complete list.
 * Only games whose category names, joined with commas, equal the extra ignoring case are kept.
 * Tapping a game packs its fields into an intent for the play screen and hands it to the
 * interstitial helper.
 */
package bririria.ludoplay.supremeludo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GzopCategoryGameAdapter;

import listeners.OnGameClickListener;

import models.GameItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaGameZopCat extends AppCompatActivity {

    RecyclerView gameRecycler;
    ArrayList<GameItem> games;
    String category;
    GzopCategoryGameAdapter gameAdapter;

    /**
     * Reads the whole "game_zop_games.json" asset into one byte array sized by available(),
     * decodes it as UTF-8, and returns null if opening or reading throws IOException.
     */
    public String loadGamesJson() {
        String json = null;
        try {
            InputStream inputStream = this.getAssets().open("game_zop_games.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onBackPressed() {
        // super runs first; the interstitial flow starts only when AdConfig.backAdStatus is exactly
        // 1.
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(ActivityBriririaGameZopCat.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_game_zop_cat);

        FrameLayout nativeAdLayout = findViewById(R.id.native_ads);
        AdManager adManager = new AdManager(this);
        adManager.loadNativeAd(nativeAdLayout);

        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(ActivityBriririaGameZopCat.this);
        webViewSetup.setUp(webView);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The category must be read before parseGames runs, because that method filters against
        // this field.
        category = this.getIntent().getStringExtra("cat");
        TextView titleTop = findViewById(R.id.title);
        titleTop.setText(category);

        gameRecycler = findViewById(R.id.game_zop_game_cat_recyclerview);
        games = new ArrayList<>();
        // Parsing runs on the main thread before the adapter is created, so no notify call is
        // needed afterwards.
        parseGames();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Every seventh item spans the full width of the grid
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Log.e("GameZopCat", "position.." + position);
                // Positions 0, 7, 14 and so on fill both columns, and the six items between them
                // form three rows of two; for example 0 takes a full row, then 1 and 2, 3 and 4, 5
                // and 6, then 7 is full again.
                return position % 7 == 0 ? 2 : 1;
            }
        });
        gameRecycler.setLayoutManager(gridLayoutManager);

        gameAdapter = new GzopCategoryGameAdapter(ActivityBriririaGameZopCat.this, games, new OnGameClickListener() {
            @Override
            public void onGameClick(GameItem game) {
                // Each GameItem field is copied into an extra with the "game_zop_game_play_"
                // prefix that the play screen reads.
                Intent intent = new Intent(ActivityBriririaGameZopCat.this, ActivityBriririaGameZopPlayGame.class);
                intent.putExtra("game_zop_game_play_image", game.getImage());
                intent.putExtra("game_zop_game_play_name", game.getName());
                intent.putExtra("game_zop_game_play_url", game.getUrl());
                intent.putExtra("game_zop_game_play_category", game.getCategory());
                intent.putExtra("game_zop_game_play_rating", game.getRating());
                intent.putExtra("game_zop_game_play_views", game.getViews());
                intent.putExtra("game_zop_game_play_desc", game.getDescription());
                InterstitialAds.loadNextInterstitial(ActivityBriririaGameZopCat.this, intent);

            }
        });
        gameRecycler.setAdapter(gameAdapter);
    }

    /**
     * For each game, the English category names are joined with commas and compared to the
     * category extra ignoring case; for example ["Puzzle","Action"] becomes "Puzzle,Action", which
     * matches "puzzle,action" but not "Puzzle". Matching games have their fields read and are
     * added to games, and the joined string is stored as the item's category.
     */
    private void parseGames() {
        try {
            JSONObject jsonObject = new JSONObject(loadGamesJson());
            JSONArray jsonArray = jsonObject.getJSONArray("games");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject gameData = jsonArray.getJSONObject(i);

                ArrayList<String> categoryList = new ArrayList<>();
                JSONObject categoriesObject = gameData.getJSONObject("categories");
                JSONArray categoriesArray = categoriesObject.getJSONArray("en");
                for (int j = 0; j < categoriesArray.length(); j++) {
                    categoryList.add(categoriesArray.getString(j));
                }
                String catJoinAsString = TextUtils.join(",", categoryList);
                if (catJoinAsString.equalsIgnoreCase(category)) {

                    String code = gameData.getString("code");
                    String url = gameData.getString("url");
                    JSONObject nameObject = gameData.getJSONObject("name");
                    String name = nameObject.getString("en");
                    String isPortrait = gameData.getString("isPortrait");
                    JSONObject descObject = gameData.getJSONObject("description");
                    String description = descObject.getString("en");
                    JSONObject previewsObject = gameData.getJSONObject("gamePreviews");
                    String previews = previewsObject.getString("en");
                    JSONObject assetsObject = gameData.getJSONObject("assets");
                    String icon = assetsObject.getString("thumb");
                    // Background and splash both take the "wall" asset; no separate splash key is
                    // read.
                    String background = assetsObject.getString("wall");
                    String splash = assetsObject.getString("wall");

                    JSONArray screensArray = assetsObject.getJSONArray("screens");
                    ArrayList<String> screensArrayList = new ArrayList<>();
                    // Every screenshot address is copied in order into a list passed to GameItem.
                    for (int j = 0; j < screensArray.length(); j++) {
                        screensArrayList.add(screensArray.getString(j));
                    }
                    Log.d("ARRRAYSSSS", screensArray.getString(0));

                    JSONObject tagsObject = gameData.getJSONObject("tags");
                    String tags = tagsObject.getString("en");
                    String width = gameData.getString("width");
                    String height = gameData.getString("height");
                    String colorMuted = gameData.getString("colorMuted");
                    String colorVibrant = gameData.getString("colorVibrant");
                    String privateAllowed = gameData.getString("privateAllowed");
                    String rating = gameData.getString("rating");
                    String gamePlays = gameData.getString("gamePlays");

                    // GameItem takes these nineteen values positionally, so this order must match
                    // its constructor.
                    games.add(new GameItem(code, url, name, isPortrait, description, previews, icon, background, splash, screensArrayList, catJoinAsString, tags, width, height, colorMuted, colorVibrant, privateAllowed, rating, gamePlays));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item goes through onBackPressed, so the backAdStatus check applies here
        // too.
        if (id == android.R.id.home) {
            ActivityBriririaGameZopCat.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
