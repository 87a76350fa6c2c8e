/*
 * Shows one popular game described by popular_game_cat_* intent extras and lists the games from
 * that item's related feed. onCreate opens a non-cancelable progress dialog, reads the extras,
 * fills the views and starts loadGames. loadGames requests relatedUrl with page 1 appended and
 * parses feed.games into the shared games list. Both Volley callbacks dismiss the dialog. The play
 * button sends the title, cover, summary and related address to ActivityBriririaGameWebView
 * through InterstitialAds.showActionGate. Tapping a related game reopens this screen with that
 * game's extras through InterstitialAds.loadNextInterstitial.
 */
package bririria.ludoplay.supremeludo;

import android.app.ProgressDialog;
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

import com.bumptech.glide.Glide;

import adapters.RelatedGameAdapter;

import listeners.PopularGameClickListener;

import models.GameItem2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaPopularGameView extends AppCompatActivity {

    String gameId;
    String title;
    String coverUrl;
    /**
     * Address of the related feed; onCreate strips its whitespace and loadGames appends the page
     * parameter to it.
     */
    String relatedUrl;
    String publishedDate;
    String newsViews;
    String category;
    String summary;
    TextView titleView;
    TextView publishedDateView;
    TextView viewsView;
    ImageView coverView;
    TextView categoryView;
    ProgressDialog loadingDialog;
    RelativeLayout playButton;
    RecyclerView relatedRecyclerView;
    RelatedGameAdapter adapter;
    /**
     * Shared with the adapter; loadGames appends to it and then notifies the adapter.
     */
    ArrayList<GameItem2> games;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, and the interstitial flow starts only when
        // backAdStatus is exactly 1.
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_popular_game_view);

        FrameLayout nativeAdLayout = findViewById(R.id.small_native);
        AdManager adsManager = new AdManager(this);
        adsManager.loadSmallNativeAd(nativeAdLayout);

        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        WebView webView = findViewById(R.id.webView);
        new WebViewSetup(this).setUp(webView);

        // Non-cancelable, so the screen stays blocked until the response or error handler dismisses
        // the dialog.
        loadingDialog = new ProgressDialog(ActivityBriririaPopularGameView.this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // These keys must match the ones the related-game click below writes, because that click
        // relaunches this screen.
        gameId = getIntent().getStringExtra("popular_game_cat_id");
        title = getIntent().getStringExtra("popular_game_cat_title");
        coverUrl = getIntent().getStringExtra("popular_game_cat_coverimage");
        relatedUrl = getIntent().getStringExtra("popular_game_cat_related");
        publishedDate = getIntent().getStringExtra("popular_game_cat_published");
        newsViews = getIntent().getStringExtra("popular_game_cat_newsviews");
        category = getIntent().getStringExtra("popular_game_cat_category");
        summary = getIntent().getStringExtra("popular_game_cat_summary");

        // Removes every whitespace character, including inner ones, before the address is used.
        // The popular_game_cat_related extra must be present, since replaceAll on null throws
        // NullPointerException.
        relatedUrl = relatedUrl.replaceAll("\\s+", "");

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView headerTitleView = findViewById(R.id.title);
        // The header shows the category; the game title goes in popular_game_play_name below.
        headerTitleView.setText(category);

        coverView = findViewById(R.id.popular_game_view_image);
        Glide.with(this)
                .load(coverUrl)
                .into(coverView);

        titleView = findViewById(R.id.popular_game_play_name);
        titleView.setText(title);

        publishedDateView = findViewById(R.id.popular_game_published_date);
        publishedDateView.setText(publishedDate);

        viewsView = findViewById(R.id.popular_game_play_view);
        viewsView.setText(newsViews);

        categoryView = findViewById(R.id.popular_game_category_name);
        categoryView.setText(category);

        playButton = findViewById(R.id.popular_game_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBriririaPopularGameView.this, ActivityBriririaGameWebView.class);
                intent.putExtra("game_cat_title", title);
                intent.putExtra("game_cat_image", coverUrl);
                intent.putExtra("game_cat_summary", summary);
                // These extra names must match what ActivityBriririaGameWebView reads. The scrolling
                // image screen sends the same four keys.
                intent.putExtra("game_cat_related", relatedUrl);
                InterstitialAds.showActionGate(ActivityBriririaPopularGameView.this, intent);
            }
        });

        relatedRecyclerView = findViewById(R.id.popular_related_game_recyclerview);
        relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        games = new ArrayList<>();
        // Volley delivers the response on the main thread after onCreate returns, so the adapter
        // is assigned before onResponse uses it.
        loadGames();
        adapter = new RelatedGameAdapter(this, games, new PopularGameClickListener() {
            @Override
            public void onGameClick(GameItem2 gameItem) {
                // The tapped game's related value becomes the next screen's relatedUrl, so each
                // step fetches that game's own related feed.
                Intent intent = new Intent(ActivityBriririaPopularGameView.this, ActivityBriririaPopularGameView.class);
                intent.putExtra("popular_game_cat_id", gameItem.getId());
                intent.putExtra("popular_game_cat_title", gameItem.getTitle());
                intent.putExtra("popular_game_cat_coverimage", gameItem.getCoverImage());
                intent.putExtra("popular_game_cat_related", gameItem.getRelated());
                intent.putExtra("popular_game_cat_published", gameItem.getPublished());
                intent.putExtra("popular_game_cat_newsviews", gameItem.getNewsViews());
                intent.putExtra("popular_game_cat_category", gameItem.getCategory());
                intent.putExtra("popular_game_cat_summary", gameItem.getSummary());
                InterstitialAds.loadNextInterstitial(ActivityBriririaPopularGameView.this, intent);
            }
        });
        relatedRecyclerView.setAdapter(adapter);
    }

    private void loadGames() {
        // A new queue is built on the application context for each request, and both callbacks
        // stop it once the single request is done.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest request = new StringRequest(
                Request.Method.GET,
                relatedUrl+"&page=1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        String failureMessage;
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // fails to parse.
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        if (response != null) {

                            Log.e("PopularGameVIew", "Response Get Successfully->" + response);
                            try {

                                JSONObject rootObject = new JSONObject(response);
                                // A body without a feed key adds nothing and still returns without
                                // logging a failure.
                                if (rootObject.has("feed")) {

                                    JSONObject feedObject = rootObject.getJSONObject("feed");
                                    JSONArray gamesArray = feedObject.getJSONArray("games");

                                    Log.e("PopularGameVIew", "Get Category Array->" + gamesArray.length());

                                    // Every element of games is taken, with no cap on the count.
                                    for (int i = 0; i < gamesArray.length(); i++) {

                                        Log.e("PopularGameVIew", "Get Category Object->" + i);

                                        JSONObject gameObject = gamesArray.getJSONObject(i);
                                        // Each of the eight keys must exist; a missing one makes
                                        // getString throw JSONException, which ends the loop and
                                        // reaches the catch.
                                        games.add(new GameItem2(gameObject.getString("id"), gameObject.getString("title"), gameObject.getString("coverImage"), gameObject.getString("related"), gameObject.getString("published"), gameObject.getString("newsViews"), gameObject.getString("category"), gameObject.getString("summary")));
                                    }
                                    adapter.notifyDataSetChanged();

                                    Log.e("PopularGameVIew", "mListData Size->" + games.size());
                                }
                                // Skips the failure log; failureMessage is set only on the
                                // exception path and the null-response path.
                                return;
                            } catch (JSONException exJson) {

                                exJson.printStackTrace();
                                failureMessage = "Exception->" + exJson.getMessage();
                            }
                        } else {

                            failureMessage = "Response->Null";
                        }
                        Log.e("PopularGameVIew", failureMessage);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();

                        // The error path dismisses the dialog too, so it closes whichever callback
                        // runs.
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        Log.e("PopularGameVIew", "ResponseError->" + error.getMessage());
                    }
                }
        );

        requestQueue.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button is routed through onBackPressed, which gives it the same back-ad handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
