/*
 * Shows one game's details from intent extras, loads a small native ad and a banner ad, prepares a
 * WebView through WebViewSetup, and fetches a list of related games over HTTP. onCreate reads the
 * extras, fills the header views, and wires the play button to hand the web-player intent to the
 * interstitial gate. It then starts the related-games request and builds the adapter over the same
 * list that the request callback fills. The callback appends parsed items to that list and
 * notifies the adapter. Tapping a related game packs its fields into an intent for the
 * popular-game screen and passes it through another interstitial step.
 */
package bririria.ludoplay.supremeludo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RelatedGameAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import listeners.PopularGameClickListener;

import models.GameItem2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaGamePlayView extends AppCompatActivity {

    ImageView gameImage;
    TextView  gamePlayName, publishedDate, playView, categoryNameView;
    RelativeLayout playButton;
    RecyclerView relatedRecycler;
    RelatedGameAdapter relatedAdapter;
    ArrayList<GameItem2> games;

    /**
     * All of these are set once from intent extras in onCreate; relatedUrl is rewritten there to
     * drop whitespace before loadRelatedGames builds its request URL from it.
     */
    String categoryId, title, coverImage, relatedUrl, published, category, newsViews,summary,adsStatus,adsPosition;

    /**
     * super runs first, so the activity is already finishing when the interstitial flow starts; it
     * starts only when AdConfig.backAdStatus is exactly 1.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(ActivityBriririaGamePlayView.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_game_play_view);

        FrameLayout nativeAdLayout = findViewById(R.id.small_native);
        // Each ad slot gets its own AdManager instance, one for the native frame and one for the
        // banner frame below.
        AdManager adsManager = new AdManager(this);
        adsManager.loadSmallNativeAd(nativeAdLayout);

        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(ActivityBriririaGamePlayView.this);
        webViewSetup.setUp(webView);

        // The back image calls onBackPressed, so it goes through the same backAdStatus check as
        // the system back action.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getStringExtra returns null for any key the caller did not put, and the matching field
        // then stays null.
        categoryId = this.getIntent().getStringExtra("game_cat_id");
        title = this.getIntent().getStringExtra("game_cat_title");
        coverImage = this.getIntent().getStringExtra("game_cat_coverimage");
        relatedUrl = this.getIntent().getStringExtra("game_cat_related");
        published = this.getIntent().getStringExtra("game_cat_published");
        newsViews = this.getIntent().getStringExtra("game_cat_newsviews");
        category = this.getIntent().getStringExtra("game_cat_category");
        summary = this.getIntent().getStringExtra("game_cat_summary");
        adsStatus = this.getIntent().getStringExtra("game_cat_ads_status");
        adsPosition = this.getIntent().getStringExtra("game_cat_ads_position");

        Log.e("GamePlayViewActivity", "gameCatRelated....." + relatedUrl);
        // Every run of whitespace is removed, not only the ends; for example "a b\nc" becomes
        // "abc".
        relatedUrl = relatedUrl.replaceAll("\\s+", "");
        Log.e("GamePlayViewActivity", "new GameCatRelated......" + relatedUrl);

        TextView titleTop = findViewById(R.id.title);
        titleTop.setText(category);
        gameImage = findViewById(R.id.game_view_image);
        Glide.with(this).load(coverImage).into(gameImage);
        gamePlayName = findViewById(R.id.game_play_name);
        gamePlayName.setText(title);
        publishedDate = findViewById(R.id.game_published_date);
        publishedDate.setText(published);
        playView = findViewById(R.id.game_play_view);
        playView.setText(newsViews);
        categoryNameView = findViewById(R.id.game_category_name);
        categoryNameView.setText(category);
        playButton = findViewById(R.id.game_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web player reads "game_cat_summary" as the address to load, so the summary
                // extra is forwarded under that key; the cover image goes out under
                // "game_cat_image" rather than the key it arrived with.
                Intent intent = new Intent(ActivityBriririaGamePlayView.this, ActivityBriririaGameWebView.class);
                intent.putExtra("game_cat_title", title);
                intent.putExtra("game_cat_image", coverImage);
                intent.putExtra("game_cat_summary", summary);
                intent.putExtra("game_cat_related", relatedUrl);
                // The intent is handed to InterstitialAds.showActionGate instead of being started
                // here, so launching the player is left to that call.
                InterstitialAds.showActionGate(ActivityBriririaGamePlayView.this, intent);
            }
        });

        relatedRecycler = findViewById(R.id.related_game_recyclerview);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The list must exist before loadRelatedGames runs, because the response callback appends
        // to this same instance.
        games = new ArrayList<>();
        // Volley delivers the response on the main thread, which cannot run it before onCreate
        // returns, so relatedAdapter is already assigned when onResponse calls
        // notifyDataSetChanged.
        loadRelatedGames();


        // The adapter holds the same games list the request fills, which is why a single
        // notifyDataSetChanged after parsing is enough to show the new rows.
        relatedAdapter = new RelatedGameAdapter(ActivityBriririaGamePlayView.this, games, new PopularGameClickListener() {

            @Override
            public void onGameClick(GameItem2 game) {
                // The target screen reads its extras under keys with a "popular_" prefix, so each
                // field is renamed here.
                Intent intent = new Intent(ActivityBriririaGamePlayView.this, ActivityBriririaPopularGameView.class);
                intent.putExtra("popular_game_cat_id", game.getId());
                intent.putExtra("popular_game_cat_title", game.getTitle());
                intent.putExtra("popular_game_cat_coverimage", game.getCoverImage());
                intent.putExtra("popular_game_cat_related", game.getRelated());
                intent.putExtra("popular_game_cat_published", game.getPublished());
                intent.putExtra("popular_game_cat_newsviews", game.getNewsViews());
                intent.putExtra("popular_game_cat_category", game.getCategory());
                intent.putExtra("popular_game_cat_summary", game.getSummary());

                InterstitialAds.loadNextInterstitial(ActivityBriririaGamePlayView.this, intent);
            }
        });
        relatedRecycler.setAdapter(relatedAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item behaves like back, including the interstitial check in
        // onBackPressed.
        if (id == android.R.id.home) {
            ActivityBriririaGamePlayView.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadRelatedGames() {
        String url = relatedUrl + "&page=1";
        // Each call builds a new request queue from the application context, not the activity,
        // and stops it once the request is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The queue is stopped on both the success and the error path, so its dispatcher
                // threads do not keep running after the single request is answered.
                requestQueue.stop();
                String tag = "GamePlayViewActivity";
                if (response != null) {
                    Log.e(tag, "Response Get Successfully->" + response);
                    try {
                        JSONObject mainObject = new JSONObject(response);
                        // A response without a "feed" key is skipped without a log entry; a feed
                        // lacking "games", or an item missing any of the eight string keys, throws
                        // JSONException, which ends the loop, keeps the items already added and
                        // skips the notify call.
                        if (mainObject.has("feed")) {
                            JSONObject feedObject = mainObject.getJSONObject("feed");
                            JSONArray gamesArray = feedObject.getJSONArray("games");
                            Log.e(tag, "Get Category Array->" + gamesArray.length());
                            for (int i = 0; i < gamesArray.length(); i++) {
                                Log.e("GamePlayViewActivity", "Get Category Object->" + i);
                                JSONObject gameObject = gamesArray.getJSONObject(i);
                                games.add(new GameItem2(
                                        gameObject.getString("id"),
                                        gameObject.getString("title"),
                                        gameObject.getString("coverImage"),
                                        gameObject.getString("related"),
                                        gameObject.getString("published"),
                                        gameObject.getString("newsViews"),
                                        gameObject.getString("category"),
                                        gameObject.getString("summary")));
                            }
                            // Called once after the whole array is parsed rather than once per
                            // item.
                            relatedAdapter.notifyDataSetChanged();
                            Log.e(tag, "mListData Size->" + games.size());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(tag, "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e(tag, "Response->Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                Log.e("GamePlayViewActivity", "ResponseError->" + error.getMessage());
            }
        });
        requestQueue.add(request);
    }
}
