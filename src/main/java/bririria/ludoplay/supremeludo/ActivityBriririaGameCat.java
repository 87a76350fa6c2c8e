/*
 * Shows one category of games in a two-column grid, filled page by page from a JSON feed. onCreate
 * reads the feed URL and the title from the intent, shows a progress dialog the user cannot
 * cancel, and requests page 1. fetchGames parses feed.games into CategoryItem objects and appends
 * them to the items list that the adapter draws from. A scroll listener asks for the next page
 * when a user drag reaches the end of the grid; it coordinates through the page, hasMore,
 * userScrolling and isLoading fields. Pull-to-refresh shuffles the loaded items instead of
 * fetching again, and a tap opens the play screen with the item's fields as extras.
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

import adapters.CategoryGridAdapter;

import listeners.CategoryClickListener;

import models.CategoryItem;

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

public class ActivityBriririaGameCat extends AppCompatActivity {

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    /**
     * The adapter is built over this same list. Appending to it and calling notifyDataSetChanged
     * therefore updates the grid without creating a new adapter.
     */
    ArrayList<CategoryItem> items;
    CategoryGridAdapter adapter;
    ProgressDialog loadingDialog;

    /**
     * These are recomputed on every onScrolled call. lastVisible holds the total item count, not a
     * position.
     */
    int firstVisible, lastVisible, visibleCount;
    /**
     * Starts at 1 for the first request and is increased before each load-more request.
     */
    int page = 1;
    /**
     * hasMore turns false after an empty page. userScrolling is set by a drag. isLoading is set by
     * the first load-more check and cleared only by the next drag, so one drag triggers at most
     * one request.
     */
    Boolean hasMore = true, userScrolling = false, isLoading = false;
    String categoryName, categoryUrl;
    boolean loaded = false;

    /**
     * Appends "&page=N" to categoryUrl, so categoryUrl must already hold a query string; for page
     * 2 the request is categoryUrl + "&page=2". Each call builds a new Volley queue, stopped once
     * its request is answered, and results are added to items on the main thread.
     */
    public void fetchGames() {
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new StringRequest(Request.Method.GET, categoryUrl + "&page=" + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each call makes its own queue, so both the success and error listeners stop it.
                // That ends the queue's threads once the single request is answered.
                requestQueue.stop();
                // The dialog is shown only before the first request. For later pages isShowing is
                // false and this step does nothing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response != null) {
                    Log.e("GameCatActivity", "Response Get Successfully->" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without a top-level "feed" key adds nothing, leaves hasMore
                        // unchanged and does not notify the adapter.
                        if (jsonObject.has("feed")) {
                            // getJSONObject and getJSONArray throw when "games" is missing or has
                            // the wrong type. The catch below handles that.
                            JSONArray itemsArray = jsonObject.getJSONObject("feed").getJSONArray("games");
                            Log.e("GameCatActivity", "Get Category Array->" + itemsArray.length());
                            // An empty page means the feed has no more games.
                            hasMore = itemsArray.length() > 0;
                            for (int i = 0; i < itemsArray.length(); i++) {
                                Log.e("GameCatActivity", "Get Category Object->" + i);
                                JSONObject itemObject = itemsArray.getJSONObject(i);

                                // Every field is read with getString, so one missing key throws
                                // and ends the loop. Items added before that stay in the list, and
                                // the adapter is notified of them in the catch below.
                                items.add(new CategoryItem(itemObject.getString("id"), itemObject.getString("title"),
                                        itemObject.getString("coverImage"), itemObject.getString("related"), itemObject.getString("published"),
                                        itemObject.getString("newsViews"), itemObject.getString("category"), itemObject.getString("summary"),
                                        itemObject.getString("adStatus"), itemObject.getString("adPosition")));
                            }
                            // Redraws the whole grid, not just the newly appended range.
                            adapter.notifyDataSetChanged();
                            Log.e("GameCatActivity", "mListData Size->" + items.size());
                        }

                    } catch (JSONException e) {
                        // Reached on a parse failure partway through a page. It shows whatever
                        // items were appended before the failing one.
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
                // On error the request only logs. page keeps its increased value and hasMore is
                // unchanged, so the next load-more asks for the page after it.
                requestQueue.stop();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // getMessage can be null, and the log then reads "ResponseError->null".
                String message = error.getMessage();
                Log.e("GameCatActivity", "ResponseError->" + message);
            }
        }));
    }

    /**
     * Shuffles items in place, using a Random seeded with the current time, then binds a new
     * adapter over the same list. Pages loaded later are appended after the shuffled order. For
     * example, after a refresh with 10 items, page 2 lands at positions 10 onward. The click
     * handler repeats the one in onCreate.
     */
    public void shuffleAndBindAdapter() {
        Collections.shuffle(items, new Random(System.currentTimeMillis()));
        adapter = new CategoryGridAdapter(this, items, new CategoryClickListener() {
            @Override
            public void onCategoryItemClick(CategoryItem item) {
                // Each field is sent as its own string extra, and the whole item is also sent as
                // "GameModel". That overload of putExtra needs CategoryItem to be Serializable or
                // Parcelable.
                Intent intent = new Intent(getApplicationContext(), ActivityBriririaGamePlayView.class);
                intent.putExtra("game_cat_id", item.getId());
                intent.putExtra("game_cat_title", item.getTitle());
                intent.putExtra("game_cat_coverimage", item.getCoverImage());
                intent.putExtra("game_cat_related", item.getRelated());
                intent.putExtra("game_cat_published", item.getPublished());
                intent.putExtra("game_cat_newsviews", item.getNewsViews());
                intent.putExtra("game_cat_category", item.getCategory());
                intent.putExtra("game_cat_summary", item.getSummary());
                intent.putExtra("game_cat_ads_status", item.getAdStatus());
                intent.putExtra("game_cat_ads_position", item.getAdPosition());
                intent.putExtra("GameModel", item);
                // Request code 1001 tags the result that the play screen returns to this activity.
                startActivityForResult(intent, 1001);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first. The interstitial is started afterwards,
        // and only when backAdStatus is 1.
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1){
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_game_cat);

        // Call function for Load Native Ad
        FrameLayout nativeAdLayout = findViewById(R.id.native_ads);
        AdManager adsManager = new AdManager(this);
        adsManager.loadNativeAd(nativeAdLayout);
        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        // Call function for set up and configure webview
        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(ActivityBriririaGameCat.this);
        webViewSetup.setUp(webView);

        // Open Previous Page on click
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If the extra is absent, categoryUrl is null and the first request URL becomes
        // "null&page=1".
        categoryUrl = getIntent().getStringExtra("home_cat_url");
        categoryName = getIntent().getStringExtra("home_cat_name");

        ((TextView) findViewById(R.id.title)).setText(categoryName);

        swipeRefresh = findViewById(R.id.game_cat_swiperefreshlayout);
        recyclerView = findViewById(R.id.game_cat_recyclerview);

        // Two columns. getChildCount below counts the laid-out children, including partly visible
        // ones.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new CategoryGridAdapter(this, items, new CategoryClickListener() {
            @Override
            public void onCategoryItemClick(CategoryItem item) {
                Intent intent = new Intent(getApplicationContext(), ActivityBriririaGamePlayView.class);
                intent.putExtra("game_cat_id", item.getId());
                intent.putExtra("game_cat_title", item.getTitle());
                intent.putExtra("game_cat_coverimage", item.getCoverImage());
                intent.putExtra("game_cat_related", item.getRelated());
                intent.putExtra("game_cat_published", item.getPublished());
                intent.putExtra("game_cat_newsviews", item.getNewsViews());
                intent.putExtra("game_cat_category", item.getCategory());
                intent.putExtra("game_cat_summary", item.getSummary());
                intent.putExtra("game_cat_ads_status", item.getAdStatus());
                intent.putExtra("game_cat_ads_position", item.getAdPosition());
                intent.putExtra("GameModel", item);
                startActivityForResult(intent, 1001);
            }
        });
        recyclerView.setAdapter(adapter);
        // setOnScrollListener installs a single listener and replaces any earlier one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a drag by the user arms the load-more check and clears isLoading.
                if( newState == RecyclerView.SCROLL_STATE_DRAGGING ) {
                    userScrolling = true;
                    isLoading = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items, first visible position 14 and 6 children laid out, 14 +
                // 6 equals 20, so the end has been reached.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.getItemCount();
                visibleCount = layoutManager.getChildCount();
                // Load the next page once the user has scrolled to the end of the list
                if( userScrolling && (firstVisible + visibleCount == lastVisible) ) {
                    // Cleared so that later onScrolled calls from the same drag or fling do not
                    // trigger again.
                    userScrolling = false;
                    if( !isLoading ) {
                        Log.e("GameCatActivity", "Load More");
                        // Set even when hasMore is false, so the check stays blocked until the
                        // next drag.
                        isLoading = true;
                        if( hasMore ) {
                            // Increased before the request. The first load-more therefore asks for
                            // page 2.
                            page ++;
                            // The next page is added after the items already shown. hasMore turns
                            // false once a page comes back empty.
                            fetchGames();
                        }
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No network request is made. The loaded items are reordered and rebound, and
                // because that runs synchronously the spinner is stopped right away.
                shuffleAndBindAdapter();
                swipeRefresh.setRefreshing(false);
            }
        });

        // The dialog cannot be cancelled and is dismissed when the first request is answered.
        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        // The dialog must exist before fetchGames runs, because both listeners call
        // loadingDialog.isShowing.
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Requests page 1. Its answer, or its error, dismisses the dialog.
        fetchGames();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home button takes the same back path, so the backAdStatus check applies
        // to it as well.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
