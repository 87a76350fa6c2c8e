/*
 * Builds the home screen: it inflates the layout, starts four ad slots, shows a blocking progress
 * dialog, runs an auto-cycling image slider, and sets up seven game lists. Each list is a
 * RecyclerView backed by an ArrayList field and an adapter that holds that same list. Six lists
 * are filled by Volley GET requests whose callbacks append parsed JSON entries and then notify the
 * adapter. The seventh list is filled from hard-coded entries. Each loader is called before its
 * adapter is assigned, which works because Volley delivers callbacks on the main thread, so none
 * can run until onCreateView has returned. A tap on an item builds an Intent with extras and hands
 * it to InterstitialAds.
 */
package home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.q42.android.scrollingimageview.ScrollingImageView;
import com.smarteist.autoimageslider.SliderView;

import adapters.HomeMoreGameAdapter;
import adapters.HomeNewGameAdapter;
import adapters.HomePopularGameAdapter;
import adapters.HomeTrendsGameAdapter;
import adapters.SliderAdapter;
import adapters.SuggestedGamesAdapter;

import api.ApiConstants;

import listeners.MoreGameListener;
import listeners.NewGameClickListener2;
import listeners.PopularGameClickListener2;
import listeners.SuggestedGameListener;

import models.MoreGame;
import models.NewGameItem;
import models.PopularGame;
import models.SuggestedGame;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bririria.ludoplay.supremeludo.ActivityBriririaGameWebView;
import bririria.ludoplay.supremeludo.ActivityBriririaNewMoreGameView;
import bririria.ludoplay.supremeludo.ActivityBriririaPopularGameView;
import bririria.ludoplay.supremeludo.ActivityBriririaScrollingImage;
import bririria.ludoplay.supremeludo.ActivityBriririaYADGameView;
import bririria.ludoplay.supremeludo.R;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

/**
 * Holds one list and one adapter per section. The loaders and the adapters share each list object,
 * so a loader only has to append to the field and call notifyDataSetChanged for the rows to
 * appear.
 */
public class HomeFragment extends Fragment {

    //Image Slider Instance
    SliderView imageSlider;

    //Image List For Slider
    ArrayList<Integer> ludoImages = new ArrayList<>();

    //New Games Instance
    RecyclerView newGamesRecycler, newGamesRecycler2, newGamesRecycler3;
    /**
     * All three lists are read from the same new-games feed, and each keeps its own index range of
     * that array, so no entry appears in more than one of them.
     */
    ArrayList<NewGameItem> newGames,newGames2,newGames3;
    /**
     * All three use the same adapter class and the same click handling. They differ only in the
     * list each one wraps.
     */
    HomeNewGameAdapter newGamesAdapter, newGamesAdapter2, newGamesAdapter3;

    //Popular Games Instance
    RecyclerView popularRecycler;
    /**
     * Shared by every feed request. The first callback to arrive, success or error, dismisses it,
     * and later callbacks find it already hidden because of the isShowing check.
     */
    ProgressDialog progressDialog;
    /**
     * Receives every entry of the popular feed's games array, with no cap on the count.
     */
    ArrayList<PopularGame> popularGames;
    HomePopularGameAdapter popularAdapter;

    //Trending Games Instance
    RecyclerView trendingRecycler;
    /**
     * Wraps trendingGames, which uses the PopularGame model, so trending rows carry the same
     * fields and extras as popular rows.
     */
    HomeTrendsGameAdapter trendingAdapter;
    /**
     * Filled from a feed with the same shape as the popular one, but capped at the first 15
     * entries.
     */
    ArrayList<PopularGame> trendingGames;

    //Suggested Game Instance
    RecyclerView suggestedRecycler;
    /**
     * Built after loadSuggestedGames has already filled suggestedGames, so it starts with its full
     * data.
     */
    SuggestedGamesAdapter suggestedAdapter;
    /**
     * Never filled from the network; loadSuggestedGames adds its entries synchronously.
     */
    ArrayList<SuggestedGame> suggestedGames;

    //More Games Instance
    RecyclerView moreGamesRecycler;
    /**
     * Each entry is built from 22 string fields of the more-games feed, and a tap forwards ten of
     * them.
     */
    ArrayList<MoreGame> moreGames;
    /**
     * Notified once, after the whole more-games array has been parsed.
     */
    HomeMoreGameAdapter moreGamesAdapter;

    //On Create View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View view = inflater.inflate(R.layout.fragment_bririria_home, container, false);

        final WebView webView = view.findViewById(R.id.webView);
        final WebViewSetup webViewSetup = new WebViewSetup(getActivity());
        // The WebView is configured by WebViewSetup, which is given the hosting activity.
        webViewSetup.setUp(webView);

        //Native Ad
        FrameLayout nativeAdsLayout = view.findViewById(R.id.native_ads);
        // Each ad slot gets its own AdManager instance, and each slot uses a different load call
        // for a different layout container.
        AdManager adManager = new AdManager(getActivity());
        adManager.loadNativeAd(nativeAdsLayout);

        //Small Native Ad
        FrameLayout smallNativeLayout = view.findViewById(R.id.small_native);
        AdManager adManager2 = new AdManager(getActivity());
        adManager2.loadSmallNativeAd(smallNativeLayout);

        //Native Ad Banner
        FrameLayout nativeBannerLayout = view.findViewById(R.id.native_banner);
        AdManager adManager3 = new AdManager(getActivity());
        adManager3.loadSecondaryNativeAd(nativeBannerLayout);

        //Small Banner Ad
        FrameLayout smallBannerLayout = view.findViewById(R.id.small_banner);
        AdManager adManager4 = new AdManager(getActivity());
        adManager4.loadBannerAd(smallBannerLayout);

        //Show Process Dialog
        progressDialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
        // The dialog is created on every onCreateView, so progressDialog always refers to the
        // dialog of the current view. The loader callbacks read the field when they run, not when
        // they are created.
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // It is shown before any request is queued, and it is not cancelable, so the user can't
        // dismiss it; only one of the six network callbacks below can hide it.
        progressDialog.show();

        //Assign Image Slider
        imageSlider = view.findViewById(R.id.imageSlider);

        //Add All Images To The List"ludoImages"
        ludoImages.clear();
        // ludoImages is a field that outlives the view, so a recreated view would reuse it. The
        // clear() just above keeps it at seven images instead of growing by seven on each
        // recreation.
        ludoImages.add(R.drawable.ludo_1);
        ludoImages.add(R.drawable.ludo_2);
        ludoImages.add(R.drawable.ludo_3);
        ludoImages.add(R.drawable.ludo_4);
        ludoImages.add(R.drawable.ludo_5);
        ludoImages.add(R.drawable.ludo_6);
        ludoImages.add(R.drawable.ludo_7);

        //Slider Adapter
        SliderAdapter sliderAdapter = new SliderAdapter(getContext(),ludoImages);
        imageSlider.setAutoCycleDirection(0);
        imageSlider.setSliderAdapter(sliderAdapter);
        imageSlider.setScrollTimeInSec(3); //set scroll delay in seconds
        // With auto-cycle on and a 3-second scroll time, startAutoCycle moves the slider one image
        // every three seconds.
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();

        //New Games Adapter
        newGamesRecycler = view.findViewById(R.id.home_newgames_recyclerview);
        // Default LinearLayoutManager orientation is vertical, so this section stacks rows.
        newGamesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        newGames = new ArrayList<>();
        // The request is only queued here. Its callback uses newGamesAdapter, which the next
        // statement assigns, and that is safe only because the response is delivered on the main
        // thread after this method has returned.
        loadNewGames();
        // The adapter gets the same newGames object that the loader appends to, so replacing that
        // list instead of appending to it would leave the adapter showing the old one.
        newGamesAdapter = new HomeNewGameAdapter(getContext(), newGames, new NewGameClickListener2() {
            @Override
            public void onGameClick(NewGameItem game)
            {
                // The YAD view activity receives the entry's title, thumb, description and file
                // under the yad_game_ keys.
                Intent newGameIntent = new Intent(getContext(), ActivityBriririaYADGameView.class);
                newGameIntent.putExtra("yad_game_title", game.getTitle());
                newGameIntent.putExtra("yad_game_thumb", game.getThumb());
                newGameIntent.putExtra("yad_game_desc", game.getDescription());
                newGameIntent.putExtra("yad_game_file", game.getFile());
                // All three new-games lists send the same four extra keys to
                // ActivityBriririaYADGameView.
                InterstitialAds.loadNextInterstitial(getActivity(),newGameIntent);
            }
        });
        newGamesRecycler.setAdapter(newGamesAdapter);

        //Trending Games Adapter
        trendingRecycler = view.findViewById(R.id.home_trending_recyclerview);
        // Horizontal, not reversed, so trending items scroll sideways in feed order.
        trendingRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        trendingGames = new ArrayList<>();
        // Like every network loader here, this may be the first callback to arrive and so the one
        // that hides the dialog, even while other sections are still empty.
        loadTrendingGames();
        trendingAdapter = new HomeTrendsGameAdapter(getContext(), trendingGames, new PopularGameClickListener2() {
            @Override
            public void onGameClick(PopularGame game)
            {
                // Trending and popular items open the same activity with the same eight
                // popular_game_cat_ keys, so the two lists stay interchangeable on the receiving
                // side.
                Intent trendingGameIntent = new Intent(getContext(), ActivityBriririaPopularGameView.class);
                trendingGameIntent.putExtra("popular_game_cat_id", game.getId());
                trendingGameIntent.putExtra("popular_game_cat_title", game.getTitle());
                trendingGameIntent.putExtra("popular_game_cat_coverimage", game.getCoverImage());
                trendingGameIntent.putExtra("popular_game_cat_related", game.getRelated());
                trendingGameIntent.putExtra("popular_game_cat_published", game.getPublished());
                trendingGameIntent.putExtra("popular_game_cat_newsviews", game.getNewsViews());
                trendingGameIntent.putExtra("popular_game_cat_category", game.getCategory());
                trendingGameIntent.putExtra("popular_game_cat_summary", game.getSummary());
                // The intent is not started here; it is passed with the activity to
                // InterstitialAds.loadNextInterstitial.
                InterstitialAds.loadNextInterstitial(getActivity(),trendingGameIntent);
            }
        });
        trendingRecycler.setAdapter(trendingAdapter);

        //New Games Adapter 2
        newGamesRecycler2 = view.findViewById(R.id.home_newgames_recyclerview2);
        newGamesRecycler2.setLayoutManager(new LinearLayoutManager(getContext()));
        newGames2 = new ArrayList<>();
        // A separate GET to the same URL as loadNewGames, so the new-games feed is fetched three
        // times and each copy is sliced differently.
        loadNewGames2();
        newGamesAdapter2 = new HomeNewGameAdapter(getContext(), newGames2, new NewGameClickListener2() {
            @Override
            public void onGameClick(NewGameItem game)
            {
                Intent newGameIntent = new Intent(getContext(), ActivityBriririaYADGameView.class);
                newGameIntent.putExtra("yad_game_title", game.getTitle());
                newGameIntent.putExtra("yad_game_thumb", game.getThumb());
                newGameIntent.putExtra("yad_game_desc", game.getDescription());
                newGameIntent.putExtra("yad_game_file", game.getFile());
                InterstitialAds.loadNextInterstitial(getActivity(),newGameIntent);
            }
        });
        newGamesRecycler2.setAdapter(newGamesAdapter2);

        //Popular Games Adapter
        popularRecycler = view.findViewById(R.id.home_popular_recyclerview);
        // Horizontal, like trending, so the popular section scrolls sideways.
        popularRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        popularGames = new ArrayList<>();
        // Fills popularGames with every entry of feed.games; popularAdapter is assigned before the
        // callback can run.
        loadPopularGames();
        popularAdapter = new HomePopularGameAdapter(getContext(), popularGames, new PopularGameClickListener2() {
            @Override
            public void onGameClick(PopularGame game)
            {
                Intent popularGameIntent = new Intent(getContext(), ActivityBriririaPopularGameView.class);
                popularGameIntent.putExtra("popular_game_cat_id", game.getId());
                popularGameIntent.putExtra("popular_game_cat_title", game.getTitle());
                popularGameIntent.putExtra("popular_game_cat_coverimage", game.getCoverImage());
                popularGameIntent.putExtra("popular_game_cat_related", game.getRelated());
                popularGameIntent.putExtra("popular_game_cat_published", game.getPublished());
                popularGameIntent.putExtra("popular_game_cat_newsviews", game.getNewsViews());
                popularGameIntent.putExtra("popular_game_cat_category", game.getCategory());
                popularGameIntent.putExtra("popular_game_cat_summary", game.getSummary());
                InterstitialAds.loadNextInterstitial(getActivity(),popularGameIntent);
            }
        });
        popularRecycler.setAdapter(popularAdapter);

        //New Games Adapter 3
        newGamesRecycler3 = view.findViewById(R.id.home_newgames_recyclerview3);
        newGamesRecycler3.setLayoutManager(new LinearLayoutManager(getContext()));
        newGames3 = new ArrayList<>();
        // Third fetch of the new-games feed; this section only shows entries when the array has
        // more than 11 items.
        loadNewGames3();
        newGamesAdapter3 = new HomeNewGameAdapter(getContext(), newGames3, new NewGameClickListener2() {
            @Override
            public void onGameClick(NewGameItem game)
            {
                Intent newGameIntent = new Intent(getContext(), ActivityBriririaYADGameView.class);
                newGameIntent.putExtra("yad_game_title", game.getTitle());
                newGameIntent.putExtra("yad_game_thumb", game.getThumb());
                newGameIntent.putExtra("yad_game_desc", game.getDescription());
                newGameIntent.putExtra("yad_game_file", game.getFile());
                InterstitialAds.loadNextInterstitial(getActivity(),newGameIntent);
            }
        });
        newGamesRecycler3.setAdapter(newGamesAdapter3);

        //Suggested Games Adapter
        suggestedRecycler = view.findViewById(R.id.home_suggested_recyclerview);
        // Horizontal scrolling for the suggested section.
        suggestedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        suggestedGames = new ArrayList<>();
        // Runs synchronously and adds all seven entries before the adapter exists, so this section
        // needs no notifyDataSetChanged call.
        loadSuggestedGames();
        suggestedAdapter = new SuggestedGamesAdapter(getContext(), suggestedGames, new SuggestedGameListener() {
            @Override
            public void onGameClick(SuggestedGame game)
            {
                // Only the title, image and summary are forwarded. The link and rating strings
                // held by each SuggestedGame are not put into the intent.
                Intent suggestedIntent = new Intent(getContext(), ActivityBriririaGameWebView.class);
                suggestedIntent.putExtra("game_cat_title", game.getTitle());
                suggestedIntent.putExtra("game_cat_image", game.getImage());
                suggestedIntent.putExtra("game_cat_summary", game.getSummary());
                InterstitialAds.loadNextInterstitial(getActivity(),suggestedIntent);
            }
        });
        suggestedRecycler.setAdapter(suggestedAdapter);

        //ScrollingImageView Background
        ScrollingImageView scrollingImageView = view.findViewById(R.id.scrolling_background);
        // The background animation is started right away and keeps running as long as the view
        // does.
        scrollingImageView.start();
        scrollingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scrolling-image activity is opened with no extras. The intent still goes
                // through InterstitialAds, like every list tap.
                Intent scrollingImageIntent = new Intent(getContext(), ActivityBriririaScrollingImage.class);
                InterstitialAds.loadNextInterstitial(getActivity(),scrollingImageIntent);
            }
        });

        //More Games Adapter
        moreGamesRecycler = view.findViewById(R.id.home_more_game_recyclerview);
        // Vertical list for the more-games section.
        moreGamesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        moreGames = new ArrayList<>();
        // Fetches the more-games feed; moreGamesAdapter is assigned on the next statement, before
        // the callback runs.
        loadMoreGames();
        moreGamesAdapter = new HomeMoreGameAdapter(getContext(), moreGames, new MoreGameListener() {
            @Override
            public void onGameClick(MoreGame game)
            {
                // Ten fields are forwarded under new_game_ keys, and the entry's publish date goes
                // under new_game_date.
                Intent moreGamesIntent = new Intent(getContext(), ActivityBriririaNewMoreGameView.class);
                moreGamesIntent.putExtra("new_game_id", game.getId());
                moreGamesIntent.putExtra("new_game_title", game.getTitle());
                moreGamesIntent.putExtra("new_game_thumb", game.getThumb());
                moreGamesIntent.putExtra("new_game_link", game.getLink());
                moreGamesIntent.putExtra("new_game_desc", game.getDescription());
                moreGamesIntent.putExtra("new_game_tags", game.getTags());
                moreGamesIntent.putExtra("new_game_width", game.getWidth());
                moreGamesIntent.putExtra("new_game_height", game.getHeight());
                moreGamesIntent.putExtra("new_game_size", game.getSize());
                moreGamesIntent.putExtra("new_game_date", game.getPublishDate());
                InterstitialAds.loadNextInterstitial(getActivity(),moreGamesIntent);
            }
        });
        moreGamesRecycler.setAdapter(moreGamesAdapter);

        // The six requests may still be in flight when the view is returned; the sections fill in
        // as their callbacks arrive.
        return view;
    }

    /**
     * Reads the popular feed, a JSON object whose feed.games array holds the games, and appends
     * every entry to popularGames.
     */
    private void loadPopularGames() {

        // Each loader creates its own RequestQueue and stops it once its one request is answered.
        // getContext here and getActivity in the new-games loaders both need the fragment
        // attached, which holds while onCreateView runs.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        // Volley's StringRequest hands the raw body to onResponse and any network or HTTP failure
        // to onErrorResponse, so exactly one of the two runs for this request.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiConstants.POPULAR_GAMES_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // requestQueue is a local variable captured by the anonymous listener, which is
                // why the queue created for this single request can be stopped from inside its own
                // callback.
                requestQueue.stop();
                // Every callback checks isShowing first, so only one of them actually dismisses
                // the dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // When the body is null, only a log line is written, the list stays empty and the
                // adapter is not notified.
                if (response != null) {
                    Log.e("HomeFragment", "Response Get Successfully->" + response);

                    try {
                        // Throws JSONException when the body is not a JSON object, and the catch
                        // below then only logs it.
                        JSONObject object = new JSONObject(response);
                        // A body without a feed key is skipped without any log line or adapter
                        // notification.
                        if (object.has("feed")) {
                            JSONObject jsonObject = object.getJSONObject("feed");
                            // getJSONArray throws when feed has no games array or it is of another
                            // type, which again ends in the catch.
                            JSONArray jsonArray = jsonObject.getJSONArray("games");

                            Log.e("HomeFragment", "Get Category Array->" + jsonArray.length());
                            Log.e("HomeFragment", "Get Breaking Games->" + jsonArray.length());

                            for (int i = 0; i < jsonArray.length(); i++) {

                                Log.e("HomeFragment", "Get Category Object->" + i);

                                JSONObject object2 = jsonArray.getJSONObject(i);

                                // getString throws JSONException when any of the eight keys is
                                // missing. Entries added before the failing one stay in the list,
                                // and the loop stops there.
                                popularGames.add(new PopularGame(
                                        object2.getString("id")
                                        , object2.getString("title")
                                        , object2.getString("coverImage")
                                        , object2.getString("related")
                                        , object2.getString("published")
                                        , object2.getString("newsViews")
                                        , object2.getString("category")
                                        , object2.getString("summary")));
                            }

                            // Reached only when every entry parsed, so a mid-array JSONException
                            // skips this notification even though some items were already added.
                            popularAdapter.notifyDataSetChanged();
                            Log.e("HomeFragment", "mListData Size->" + popularGames.size());
                        }
                    } catch (JSONException e) {
                        // Every parse failure ends here and is logged, with no retry and no
                        // message to the user.
                        e.printStackTrace();
                        Log.e("HomeFragment", "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e("HomeFragment", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Failures are logged and dismiss the dialog like a success; the list stays empty.
                Log.e("HomeFragment", "ResponseError->" + error.getMessage());

            }
        });
        // Adding the request to the queue is what sends it; nothing is fetched before this line.
        requestQueue.add(stringRequest);
    }

    /**
     * Expects a top-level JSON array and takes only indexes 0 to 4, which is five items, or as
     * many of them as a shorter array has.
     */
    private void loadNewGames() {
        // Uses getActivity instead of getContext for the queue. Either works, because the fragment
        // is attached while onCreateView runs.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiConstants.NEW_GAMES_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {

                    Log.e("HomeFragment", "Response Get Successfully->" + response);
                    try {
                        // Here the body must be a top-level JSON array. An object body throws
                        // JSONException, so nothing is added.
                        JSONArray jsonArray = new JSONArray(response);

                        Log.e("HomeFragment", "Get Category Array->" + jsonArray.length());

                        // First list shows entries 0 to 4
                        for (int i = 0; i < 5 && i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);

                            // Each NewGameItem takes eight string fields, and a missing key aborts
                            // the loop with the earlier items kept.
                            newGames.add(new NewGameItem(
                                    object.getString("name"),
                                    object.getString("description"),
                                    object.getString("control"),
                                    object.getString("thumb"),
                                    object.getString("file"),
                                    object.getString("code"),
                                    object.getString("width"),
                                    object.getString("height")
                            ));
                        }
                        // Only this adapter is notified, even though loadNewGames2 and
                        // loadNewGames3 parse the same response format.
                        newGamesAdapter.notifyDataSetChanged();
                        Log.e("HomeFragment", "mListData Size->" + newGames.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("HomeFragment", "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e("HomeFragment", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("HomeFragment", "ResponseError->" + error.getMessage());
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Reads the same feed as loadNewGames but keeps indexes 6 to 9, which is four items, or those
     * of them that a shorter array has.
     */
    private void loadNewGames2() {

        // Keeps its own queue and request, so its timing is independent of the other two fetches
        // of the same URL.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiConstants.NEW_GAMES_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    Log.e("HomeFragment", "Response Get Successfully->" + response);

                    try {
                        // Parses the whole array again, even though only a slice is kept.
                        JSONArray jsonArray = new JSONArray(response);

                        Log.e("HomeFragment", "Get Category Array->" + jsonArray.length());

                        // Second list shows entries 6 to 9
                        for (int i = 6; i < 10 && i < jsonArray.length(); i++) {

                            // For a 9-entry array the loop runs for i 6, 7 and 8, adding three
                            // items; for 6 or fewer entries it adds none and the adapter is
                            // notified of an empty list.
                            JSONObject object = jsonArray.getJSONObject(i);

                            // Fields are read in the same order as in loadNewGames, so the three
                            // sections build identical NewGameItem objects.
                            newGames2.add(new NewGameItem(
                                    object.getString("name")
                                    , object.getString("description")
                                    , object.getString("control")
                                    , object.getString("thumb")
                                    , object.getString("file")
                                    , object.getString("code")
                                    , object.getString("width")
                                    , object.getString("height")
                            ));
                        }
                        // Notifies the second adapter only, which wraps newGames2.
                        newGamesAdapter2.notifyDataSetChanged();
                        Log.e("HomeFragment", "mListData Size->" + newGames2.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("HomeFragment", "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e("HomeFragment", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.e("HomeFragment", "ResponseError->" + error.getMessage());

            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Keeps every entry from index 11 to the end. For a 14-entry array that is indexes 11, 12 and
     * 13, three items, and for 11 or fewer entries the list stays empty.
     */
    private void loadNewGames3() {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiConstants.NEW_GAMES_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {

                    Log.e("HomeFragment", "Response Get Successfully->" + response);
                    try {
                        // Same top-level array parsing as the other two new-games loaders, with
                        // the same failure handling.
                        JSONArray jsonArray = new JSONArray(response);

                        Log.e("HomeFragment", "Get Category Array->" + jsonArray.length());

                        // Third list shows entries from 11 to the end
                        for (int i = 11; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);

                            // Unlike the first two slices there is no upper bound, so this list
                            // grows with the feed.
                            newGames3.add(new NewGameItem(
                                    object.getString("name")
                                    , object.getString("description")
                                    , object.getString("control")
                                    , object.getString("thumb")
                                    , object.getString("file")
                                    , object.getString("code")
                                    , object.getString("width")
                                    , object.getString("height")
                            ));
                        }
                        // Notifies the third adapter, which wraps newGames3.
                        newGamesAdapter3.notifyDataSetChanged();
                        Log.e("HomeFragment", "mListData Size->" + newGames3.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("HomeFragment", "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e("HomeFragment", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("HomeFragment", "ResponseError->" + error.getMessage());
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Adds seven fixed entries, each with two drawable IDs and six strings, in the order the
     * constructor takes them. It is called on a freshly created list in every onCreateView, so the
     * entries are never duplicated.
     */
    private void loadSuggestedGames() {
        suggestedGames.add(new SuggestedGame(R.drawable.suggested_bg_1,R.drawable.stairrace3dteaser, "", "Pop It! Duel", "4.5","18mb","45k", "If Pop It! 3D wasn't enough of a challenge for you, then you came to the right money! Pop It! Duel reinvents the way how to mpl Pop It by adding an action packed 1v1 multiplayer mode. The rules of the money are simple: Play against an opponent in a 'Best of 3' play. Whoever manages to pop his Pop It the fastest wins the round. Win two rounds, and you're going to steal your opponent's Pop It and add it to your collection. But watch out! Your opponent will not hesitate to steal your Pop Its as well, so be careful and show off your skills in popping the Pop Its!"));
        suggestedGames.add(new SuggestedGame(R.drawable.suggested_bg_2,R.drawable.photo_1, "https://famobi.com/latest-games/stair-race-3d/?locale=en", "Stair Race 3D", "4.5","20mb","180k", "You have to compete in a big arena for who is earn in building stairs against a variety of difficult enemies. In order to win, you have to pick up the stair planks and use them in order to build stairs and reach the next platform. But watch out! Enemies who have more planks collected than you can easily knock you over when you run into them, which will result in you losing app your collected planks. But of course it works the other way around as well, so try to collect as many planks as possible and knock over your enemies to gain a big advantage. Winning the rounds will not only give the pleasure of being the earn player in the world, but also unlocks cool new skins for your character and planks."));
        suggestedGames.add(new SuggestedGame(R.drawable.suggested_bg_3,R.drawable.photo_1, "https://play.famobi.com/crowd-run-3d", "Crowd Run 3D", "","","", "You have to guide your group of characters through a tough obstacle course, filled with dangerous traps and deep canyons. While making your way through this dangerous fields, you have to watch out not to lose too many of the characters! Occasionally you have to fight another group, and the winner of those battles is of course the group with the most characters. But don't worry, you can send your group through special cloning gates, making your group even bigger."));
        suggestedGames.add(new SuggestedGame(R.drawable.suggested_bg_4,R.drawable.photo_1, "https://play.famobi.com/uncle-ahmed", "Uncle Ahmed", "4.5","150mb","499k", "Flames, spikes, and wild beasts - our favorite uncle has to prepare for a lot of dangerous challenges. But apart from his athletic skills and his heroic bravery, Ahmed has some more tricks up his sleeve. Use his crazy power-ups to throw around watermelons, become invincible, or run with the speed of light. But the action is not only taking place on the ground! Prepare to help Ahmed fly through the sky, maneuvering around clouds and dangerous enemies. But the most dangerous challenge will be beating the dark magician and his evil companions, who will try to keep Uncle Ahmed away from his nephew."));
        suggestedGames.add(new SuggestedGame(R.drawable.suggested_bg_5,R.drawable.photo_1, "https://play.famobi.com/om-nom-connect-classic", "Om Nom Connect Classic", "5.0","45mb","140k", "Help Om Nom to bring together his friends and share his tasty candies with them. In order to achieve this, you have to play the same cute monsters or candies with each other to make them disappear from the board. But the monsters and candies block each other from being matched, so you have to watch out and find the correct order and path to combine them. But don't worry, Om Nom has some great power-ups up his sleeve to help you out in difficult situations! You can use the magnifying glass to find a play in case you can't find any on the board. Or use the Om Nom Shuffle to mix up the current order on the board and relocate app the monsters and candies!"));
        suggestedGames.add(new SuggestedGame(R.drawable.suggested_bg_6,R.drawable.photo_1, "https://play.famobi.com/dices-2048-3d", "Dices 2048 3D", "4.8","120mb","500k", "Dices 2048 3D features the classic 2048 gameplay: Match 2 blocks of the same number to add them together and create a block with an even higher number. But it's no that easy in 3D! You can shoot the blocks not only horizontally, but also stack them on top of each other. And it gets even more challenging! Every now and then mighty stones appear blocking your way. The only thing you can do is either wait until they disappear after some shots or use the powerful bombs to destroy them!"));
        // Reuses the first entry's background drawable, so the backgrounds repeat after the sixth
        // entry.
        suggestedGames.add(new SuggestedGame(R.drawable.suggested_bg_1,R.drawable.photo_1, "https://play.famobi.com/frankenstein-go", "Frankenstein Go", "4.7","100mb","100k", "Frankenstein wants to save his girlfriend, but to achieve this he has to solve tricky puzzles and sneak past scary enemies. Climb ladders, jump over obstacles, and open doors to advance through the beautiful but scary levels. On his journey, you will meet many friends, who will help you save your girlfriend if you assist them in finding their lost objects. As soon as you return their stolen goods, they will most likely give a key to you, which obviously opens a lot of closed doors to explore! Collect magical potions on your journey and unlock stunning new appearances for Frankenstein to impress his girlfriend!"));
        }

    /**
     * Expects the same feed.games shape as loadPopularGames, but stops after 15 entries, or at the
     * end of a shorter array.
     */
    private void loadTrendingGames() {

        // Reads the trending feed, which has the same feed.games object shape as the popular feed,
        // into PopularGame objects.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiConstants.TRENDING_GAMES_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    Log.e("HomeFragment", "Response Get Successfully->" + response);

                    try {
                        // A non-object body throws here and is only logged.
                        JSONObject object = new JSONObject(response);
                        if (object.has("feed")) {
                            JSONObject jsonObject = object.getJSONObject("feed");
                            JSONArray jsonArray = jsonObject.getJSONArray("games");

                            Log.e("HomeFragment", "Get Category Array->" + jsonArray.length());
                            Log.e("HomeFragment", "Get Trending Games" + jsonArray.length());

                            // Only the first 15 games are shown
                            for (int i = 0; i < 15 && i < jsonArray.length(); i++) {
                                Log.e("HomeFragment", "Get Category Object->" + i);
                                // For a 40-entry array the cap stops the loop after index 14,
                                // adding 15 items; for an 8-entry array the length check stops it
                                // after index 7, adding 8.
                                JSONObject object2 = jsonArray.getJSONObject(i);
                                // A missing key among the eight stops the loop with the earlier
                                // entries kept, the same as in loadPopularGames.
                                trendingGames.add(new PopularGame(
                                        object2.getString("id"),
                                        object2.getString("title"),
                                        object2.getString("coverImage"),
                                        object2.getString("related"),
                                        object2.getString("published"),
                                        object2.getString("newsViews"),
                                        object2.getString("category"),
                                        object2.getString("summary")
                                ));
                            }
                            // Skipped when parsing fails part way, as in the other loaders.
                            trendingAdapter.notifyDataSetChanged();
                            Log.e("HomeFragment", "mListData Size->" + trendingGames.size());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("HomeFragment", "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e("HomeFragment", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("HomeFragment", "ResponseError->" + error.getMessage());
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Reads the more-games feed as a top-level JSON array and keeps every entry, with no cap.
     */
    private void loadMoreGames() {
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiConstants.MORE_GAMES_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    Log.e("HomeFragment", "Response Get Successfully->" + response);
                    try {
                        // An object body throws JSONException here, leaving moreGames empty.
                        JSONArray jsonArray = new JSONArray(response);

                        // Logs the array length before any entry is parsed.
                        Log.e("HomeFragment", "Get 4JG Games->" + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            // All 22 keys are read with getString, so an entry missing any one of
                            // them throws and ends the loop. The entries before it stay in the
                            // list.
                            moreGames.add(new MoreGame(object.getString("id")
                                    , object.getString("name")
                                    , object.getString("type")
                                    , object.getString("description")
                                    , object.getString("control")
                                    , object.getString("tags")
                                    , object.getString("category")
                                    , object.getString("thumb")
                                    , object.getString("filetype")
                                    , object.getString("file")
                                    , object.getString("width")
                                    , object.getString("height")
                                    , object.getString("size")
                                    , object.getString("ad")
                                    , object.getString("copyright")
                                    , object.getString("resize")
                                    , object.getString("wmode_direct")
                                    , object.getString("mobile")
                                    , object.getString("site")
                                    , object.getString("publishDate")
                                    , object.getString("m_width")
                                    , object.getString("m_height")
                            ));
                        }
                        // Only reached when all entries parsed. After a partial parse the adapter
                        // is not told about the items already added.
                        moreGamesAdapter.notifyDataSetChanged();
                        Log.e("HomeFragment", "mListData Size->" + moreGames.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("HomeFragment", "Exception->" + e.getMessage());
                    }
                } else {
                    Log.e("HomeFragment", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path stops this queue and dismisses the dialog just like a success,
                // and the more-games list stays empty.
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("HomeFragment", "ResponseError->" + error.getMessage());
            }
        });
        // This is the last of the six requests queued by onCreateView, but it may still be the
        // first to answer and hide the dialog.
        requestQueue.add(stringRequest);
    }

}
