/*
 * Shows one game's details and a list of related games. onCreate reads the title, thumbnail,
 * description and file from yad_game_* extras, loads the thumbnail with Glide, shows a blocking
 * progress dialog and starts loadGameList, whose Volley callbacks dismiss the dialog and fill the
 * shared items list behind the adapter. Play sends the game to ActivityBriririaYIVGameWeb through
 * InterstitialAds.showActionGate, while tapping a related game opens a new instance of this same
 * screen through InterstitialAds.loadNextInterstitial. Native and banner ads and the page's
 * WebView are set up first.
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

import adapters.HomeNewGameAdapter;

import api.ApiConstants;

import listeners.NewGameClickListener2;

import models.NewGameItem;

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

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaYADGameView extends AppCompatActivity {

    ImageView gameImage;
    TextView playName, detailsDesc;

    /**
     * Filled from the yad_game_* extras in onCreate; an absent extra leaves the field null, and
     * that null is passed on to the views and to the play intent.
     */
    String gameThumb, gameTitle, gameDesc, gameFile;
    RelativeLayout playButton;
    /**
     * Shown in onCreate and dismissed by whichever Volley callback runs first.
     */
    ProgressDialog progressDialog;

    RecyclerView relatedRecyclerView;
    /**
     * Shared by the response listener, which appends to it, and the adapter, which displays it.
     */
    ArrayList<NewGameItem> items;
    HomeNewGameAdapter adapter;


    /**
     * Builds a new RequestQueue for a single GET to ApiConstants.GAMES_URL and stops it in
     * whichever callback runs, so the queue serves only this request; both callbacks dismiss the
     * progress dialog if it is still showing.
     */
    private void loadGameList() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, ApiConstants.GAMES_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    Log.e("YADGameVIew", "Response Get Successfully->" + response);
                    try {
                        // The body must parse as a JSON array; a malformed body, or a used entry
                        // lacking any of the eight string keys read below, throws JSONException,
                        // which is logged and ends the loop. For example, a 33-entry array yields
                        // indices 30 to 32, three games.
                        JSONArray gamesArray = new JSONArray(response);
                        Log.e("YADGameVIew", "Get Category Array->" + gamesArray.length());
                        // Only entries 30 to 35 are used, which is six games; a shorter array
                        // gives fewer.
                        for (int i = 30; i < 36 && i < gamesArray.length(); i++) {
                            JSONObject gameObject = gamesArray.getJSONObject(i);
                            items.add(new NewGameItem(gameObject.getString("name"), gameObject.getString("description"), gameObject.getString("control"), gameObject.getString("thumb"), gameObject.getString("file"), gameObject.getString("code"), gameObject.getString("width"), gameObject.getString("height")));
                        }
                        adapter.notifyDataSetChanged();
                        Log.e("YADGameVIew", "mListData Size->" + items.size());

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("YADGameVIew", "Exception->" + e.getMessage());
                    }

                } else {
                    Log.e("YADGameVIew", "Response->Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("YADGameVIew", "ResponseError->" + error.getMessage());
            }
        });
        requestQueue.add(request);
    }

    /**
     * super runs first, so the screen is already finishing when, with backAdStatus 1,
     * InterstitialAds.startInterstitialFlow is called with this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_yadgame_view);

        FrameLayout nativeAdLayout = findViewById(R.id.small_native);
        AdManager adsManager = new AdManager(this);
        adsManager.loadSmallNativeAd(nativeAdLayout);

        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        WebView webView = findViewById(R.id.webView);
        WebViewSetup webViewSetup = new WebViewSetup(this);
        webViewSetup.setUp(webView);

        // Not cancelable, so the user waits until one of the request callbacks dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The toolbar's back image goes through onBackPressed so it gets the same back-ad behavior
        // as the system back.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText("Fun GameBox");
        gameTitle = getIntent().getStringExtra("yad_game_title");
        gameThumb = getIntent().getStringExtra("yad_game_thumb");
        gameDesc = getIntent().getStringExtra("yad_game_desc");
        gameFile = getIntent().getStringExtra("yad_game_file");
        gameImage = findViewById(R.id.yad_game_view_image);

        // Glide loads the thumbnail asynchronously, with the request tied to this activity's
        // lifecycle.
        Glide.with(this)
                .load(gameThumb)
                .into(gameImage);

        playName = findViewById(R.id.yad_game_play_name);
        playName.setText(gameTitle);
        detailsDesc = findViewById(R.id.yad_game_details_desc);
        detailsDesc.setText(gameDesc);

        playButton = findViewById(R.id.yad_game_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are renamed for the web screen. The game file goes under
                // "game_cat_summary", which ActivityBriririaYIVGameWeb loads as its URL.
                Intent intent = new Intent(ActivityBriririaYADGameView.this, ActivityBriririaYIVGameWeb.class);
                intent.putExtra("game_cat_title", gameTitle);
                intent.putExtra("game_cat_image", gameThumb);
                intent.putExtra("game_cat_summary", gameFile);
                // Play uses InterstitialAds.showActionGate, unlike the related-game taps, which
                // use loadNextInterstitial.
                InterstitialAds.showActionGate(ActivityBriririaYADGameView.this, intent);

            }
        });

        relatedRecyclerView = findViewById(R.id.yad_related_game_recyclerview);
        relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        items = new ArrayList<>();
        // loadGameList starts before adapter is assigned below; this works because Volley delivers
        // its callbacks on the main thread, which cannot run them until onCreate, and with it the
        // assignment, has finished.
        loadGameList();
        adapter = new HomeNewGameAdapter(this, items, new NewGameClickListener2() {
            @Override
            public void onGameClick(NewGameItem item) {

                // Each related tap stacks another ActivityBriririaYADGameView with that item's
                // extras; every new instance shows its own progress dialog and fetches the list
                // again.
                Intent intent = new Intent(ActivityBriririaYADGameView.this, ActivityBriririaYADGameView.class);
                intent.putExtra("yad_game_title", item.getTitle());
                intent.putExtra("yad_game_thumb", item.getThumb());
                intent.putExtra("yad_game_desc", item.getDescription());
                intent.putExtra("yad_game_file", item.getFile());
                InterstitialAds.loadNextInterstitial(ActivityBriririaYADGameView.this, intent);
            }
        });
        relatedRecyclerView.setAdapter(adapter);

    }

    /**
     * The action bar's home item is treated as back, so it shares the back-ad behavior; other
     * items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
