/*
 * Fills a two-column grid with the games of one category, fetched page by page as JSON. onCreate
 * takes the feed URL and the heading from the intent, blocks the screen with a progress dialog the
 * user cannot cancel, and fetches page 1. fetchGames turns each entry of feed.games into a
 * NamedGameItem on the items list that the adapter shows. The scroll listener and fetchGames share
 * page, hasMore, userScrolling and isLoading to load one more page per user drag that reaches the
 * bottom. Pull-to-refresh only reshuffles what is already loaded, and tapping an item opens
 * ActivityBriririaGamePlayView.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.CategoryListAdapter;

import listeners.NamedGameClickListener;

import models.NamedGameItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

/**
 * Same paged category grid as ActivityBriririaGameCat, but it uses NamedGameItem and
 * CategoryListAdapter, and it passes no ad status or ad position to the play screen.
 */
public class ActivityBriririaGameCatTwo extends AppCompatActivity {

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    /**
     * Shared with the adapter, which is constructed over this list. New items only appear after
     * notifyDataSetChanged.
     */
    ArrayList<NamedGameItem> items;
    CategoryListAdapter adapter;
    ProgressDialog loadingDialog;

    /**
     * Refreshed on each scroll callback. lastVisible is the adapter's item count rather than a
     * position.
     */
    int firstVisible, lastVisible, visibleCount;
    /**
     * Page 1 is requested from onCreate. Each load-more raises this value before fetching.
     */
    int page = 1;
    /**
     * hasMore goes false on an empty page. userScrolling marks a drag in progress. isLoading stays
     * true from a load-more check until the next drag begins.
     */
    Boolean hasMore = true, userScrolling = false, isLoading = false;
    String categoryName, categoryUrl;

    /**
     * Requests categoryUrl + "&page=" + page, so the URL must already contain a query string. With
     * page 3 the suffix is "&page=3". A new Volley queue is made on each call and stopped once
     * its request is answered.
     */
    public void fetchGames() {
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new StringRequest(Request.Method.GET, categoryUrl + "&page=" + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The queue belongs to this single request, so it is stopped as soon as either
                // listener runs.
                requestQueue.stop();
                // Only the first request runs with the dialog showing. For later pages this check
                // is false.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response != null) {
                    Log.e("GameCatActivity", "Response Get Successfully->" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Without a "feed" key, nothing is appended, hasMore keeps its value and
                        // the adapter is not notified.
                        if (jsonObject.has("feed")) {
                            // Throws into the catch below when "games" is missing or is not an
                            // array.
                            JSONArray itemsArray = jsonObject.getJSONObject("feed").getJSONArray("games");
                            Log.e("GameCatActivity", "Get Category Array->" + itemsArray.length());
                            // An empty page means the feed has no more games.
                            hasMore = itemsArray.length() > 0;
                            for (int i = 0; i < itemsArray.length(); i++) {
                                Log.e("GameCatActivity", "Get Category Object->" + i);
                                JSONObject itemObject = itemsArray.getJSONObject(i);

                                // Eight fields are read with getString. Any missing key throws,
                                // the loop stops, and the catch below notifies the adapter of items
                                // already added.
                                items.add(new NamedGameItem(itemObject.getString("id"), itemObject.getString("title"),
                                        itemObject.getString("coverImage"), itemObject.getString("related"),
                                        itemObject.getString("published"), itemObject.getString("newsViews"),
                                        itemObject.getString("category"), itemObject.getString("summary")));
                            }
                            // Redraws every item, not only the appended ones.
                            adapter.notifyDataSetChanged();
                            Log.e("GameCatActivity", "mListData Size->" + items.size());
                        }

                    } catch (JSONException e) {
                        // Shows the items appended before a malformed entry stopped the loop.
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                        Log.e("GameCatActivity", "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e("GameCatActivity", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path stops the queue and closes the dialog, then only logs. page stays
                // at its new value, so a later load-more requests the next number.
                requestQueue.stop();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The message may be null, which logs as "null".
                String message = error.getMessage();
                Log.e("GameCatActivity", "ResponseError->" + message);
            }
        }));
    }

    /**
     * Reorders items in place with a time-seeded Random and binds a fresh adapter to the same
     * list. Later pages are still appended at the end. For example, with 10 shuffled items, page 2
     * fills positions 10 onward. The click handler matches the one built in onCreate.
     */
    public void shuffleAndBindAdapter() {
        Collections.shuffle(items, new Random(System.currentTimeMillis()));
        adapter = new CategoryListAdapter(this, items, new NamedGameClickListener() {
            @Override
            public void onNamedGameItemClick(NamedGameItem item) {
                // Sends the eight fields as separate extras plus the whole item under "GameModel".
                // That putExtra overload requires NamedGameItem to be Serializable or Parcelable.
                Intent intent = new Intent(getApplicationContext(), ActivityBriririaGamePlayView.class);
                intent.putExtra("game_cat_id", item.getId());
                intent.putExtra("game_cat_title", item.getTitle());
                intent.putExtra("game_cat_coverimage", item.getCoverImage());
                intent.putExtra("game_cat_related", item.getRelated());
                intent.putExtra("game_cat_published", item.getPublished());
                intent.putExtra("game_cat_newsviews", item.getNewsViews());
                intent.putExtra("game_cat_category", item.getCategory());
                intent.putExtra("game_cat_summary", item.getSummary());
                intent.putExtra("GameModel", item);
                // The play screen is started for a result tagged with request code 1001.
                startActivityForResult(intent, 1001);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // The screen is finished first. The interstitial only follows when backAdStatus
        // equals 1.
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1){
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_game_cat_two);

        // Call function for Load Native Ad
        FrameLayout nativeAdLayout = findViewById(R.id.native_ads);
        AdManager adsManager = new AdManager(this);
        adsManager.loadNativeAd(nativeAdLayout);
        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        // Call function for set up and configure webview
        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(ActivityBriririaGameCatTwo.this);
        webViewSetup.setUp(webView);

        // A missing extra leaves categoryUrl null, and the request URL then reads "null&page=1".
        categoryUrl = getIntent().getStringExtra("home_cat_url");
        categoryName = getIntent().getStringExtra("home_cat_name");

        // Open Previous Page on click
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.title)).setText(categoryName);

        swipeRefresh = findViewById(R.id.game_cat_two_swiperefreshlayout);
        recyclerView = findViewById(R.id.game_cat_two_recyclerview);

        // Two columns per row. getChildCount counts the laid-out children, including partly
        // visible ones.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new CategoryListAdapter(this, items, new NamedGameClickListener() {
            @Override
            public void onNamedGameItemClick(NamedGameItem item) {
                Intent intent = new Intent(getApplicationContext(), ActivityBriririaGamePlayView.class);
                intent.putExtra("game_cat_id", item.getId());
                intent.putExtra("game_cat_title", item.getTitle());
                intent.putExtra("game_cat_coverimage", item.getCoverImage());
                intent.putExtra("game_cat_related", item.getRelated());
                intent.putExtra("game_cat_published", item.getPublished());
                intent.putExtra("game_cat_newsviews", item.getNewsViews());
                intent.putExtra("game_cat_category", item.getCategory());
                intent.putExtra("game_cat_summary", item.getSummary());
                intent.putExtra("GameModel", item);
                startActivityForResult(intent, 1001);
            }
        });
        recyclerView.setAdapter(adapter);
        // setOnScrollListener keeps only this listener and replaces any earlier one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A user drag is the only thing that arms the next load and resets isLoading.
                if( newState == RecyclerView.SCROLL_STATE_DRAGGING ) {
                    userScrolling = true;
                    isLoading = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 30 items, first visible position 26 and 4 children laid out give 26 + 4
                // = 30, so the bottom has been reached.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.getItemCount();
                visibleCount = layoutManager.getChildCount();
                // Load the next page once the user has scrolled to the end of the list
                if( userScrolling && (firstVisible + visibleCount == lastVisible) ) {
                    // Cleared so that the rest of this drag or fling cannot fire a second request.
                    userScrolling = false;
                    if( !isLoading ) {
                        Log.e("GameCatActivity", "Load More");
                        // Set even when hasMore is false, which keeps the check closed until the
                        // next drag.
                        isLoading = true;
                        if( hasMore ) {
                            // Raised before fetching, so the first load-more requests page 2.
                            page ++;
                            // Each page is added after the previous items. hasMore turns false
                            // once a page comes back empty.
                            fetchGames();
                        }
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No request is sent. The list is reshuffled and rebound synchronously, so the
                // refresh indicator is turned off immediately.
                shuffleAndBindAdapter();
                swipeRefresh.setRefreshing(false);
            }
        });

        // The dialog cannot be cancelled by the user. The first answer, or error, dismisses it.
        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        // Created before the first fetch, since both response listeners read loadingDialog.
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Page 1. The dialog stays up until this request is answered or fails.
        fetchGames();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button reuses onBackPressed, so its interstitial check applies too.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
