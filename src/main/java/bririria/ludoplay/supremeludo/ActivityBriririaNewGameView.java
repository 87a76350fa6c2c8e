/*
 * Shows details of one game passed in as intent extras, after setting up ad views, a web view and
 * a progress dialog that cannot be cancelled. loadNewGames fetches a JSON array over HTTP with
 * Volley and fills newGames from a fixed slice of it. The response listener then dismisses the
 * dialog and refreshes the adapter, and the error listener only dismisses it. The details button
 * sends the title, thumbnail and link to the web game screen, and tapping a related game reopens
 * this screen with that game's extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import adapters.NewGameAdapter;

import api.ApiConstants;

import listeners.NewGameClickListener;

import models.NewGame;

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

public class ActivityBriririaNewGameView extends AppCompatActivity {
    ProgressDialog loadingDialog;
    String gameId, title, thumb, link, description, tags, width, height, size, date;
    RoundedImageView thumbView;
    TextView titleView, descriptionView, publishedDateView, sizeView, tagsView;
    RelativeLayout detailsButton;
    RecyclerView relatedRecycler;
    /**
     * Shared by reference with the adapter; loadNewGames appends to it only after the network
     * reply arrives.
     */
    ArrayList<NewGame> newGames;
    NewGameAdapter adapter;

    /**
     * Builds a new request queue on each call and stops it in both listeners, so the queue serves
     * this one request. Volley delivers both callbacks on the main thread after onCreate has
     * returned. That is why adapter, assigned after the call, is already set when
     * notifyDataSetChanged runs.
     */
    private void loadNewGames(){
        RequestQueue requestQueue = Volley.newRequestQueue(ActivityBriririaNewGameView.this);
        StringRequest getRequest = new StringRequest(Request.Method.GET, ApiConstants.NEW_GAMES_URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                requestQueue.stop();
                // Dismiss Dialog
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                if (null != response) {
                    Log.e("NewGameView", "Response Get Successfully->" + response);

                    try {
                        JSONArray responseArray = new JSONArray(response);
                        Log.e("NewGameView", "Get Category Array->" + responseArray.length());

                        // Get Container Item
                        for (int i = 100; i < 150 && i < responseArray.length(); i++) {
                            // Only indices 100 to 149 are used. With 120 elements the loop adds 20
                            // games, and with 100 or fewer it adds none. Every field is read with
                            // getString, which throws on a missing key, and the catch encloses the
                            // whole loop, so one bad entry ends parsing.
                            JSONObject containerItem = responseArray.getJSONObject(i);
                            newGames.add(new NewGame(containerItem.getString("id"), containerItem.getString("title"), containerItem.getString("thumb"), containerItem.getString("link"), containerItem.getString("desc"), containerItem.getString("tags"), containerItem.getString("width"), containerItem.getString("height"), containerItem.getString("size"), containerItem.getString("date")));
                        }

                        // Needed because items were added to the list after the adapter had been
                        // attached.
                        adapter.notifyDataSetChanged();

                        Log.e("NewGameView", "mListData Size->" + newGames.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("NewGameView", "Exception->" + e.getMessage());
                    }
                } else
                    Log.e("NewGameView", "Response->Null");
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The error path also stops the queue and dismisses the dialog, leaving the
                // related list empty.
                requestQueue.stop();
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Log.e("NewGameView", "ResponseError->" + error.getMessage());
            }
        });

        // Only queues the request; the listeners above run later, never within this call.
        requestQueue.add(getRequest);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the check, and the interstitial flow starts only when
        // backAdStatus is 1.
        super.onBackPressed();
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_new_game_view);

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

        // Not cancelable; the success or error listener dismisses it. It must exist before
        // loadNewGames is called, since those listeners read it.
        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // These keys must match the ones put by the related-game click handler below.
        gameId = getIntent().getStringExtra("new_game_id");
        title = getIntent().getStringExtra("new_game_title");
        thumb = getIntent().getStringExtra("new_game_thumb");
        link = getIntent().getStringExtra("new_game_link");
        description = getIntent().getStringExtra("new_game_desc");
        tags = getIntent().getStringExtra("new_game_tags");
        width = getIntent().getStringExtra("new_game_width");
        height = getIntent().getStringExtra("new_game_height");
        size = getIntent().getStringExtra("new_game_size");
        date = getIntent().getStringExtra("new_game_date");

        ((TextView) findViewById(R.id.title)).setText("Fun GameBox");

        thumbView = findViewById(R.id.new_game_details_imageview);
        Glide.with(this).load(thumb).into(thumbView);
        titleView = findViewById(R.id.new_game_details_name);
        titleView.setText(title);
        descriptionView = findViewById(R.id.new_game_details_desc);
        descriptionView.setText(description);
        publishedDateView = findViewById(R.id.new_game_details_publisheddate);
        publishedDateView.setText(date);
        sizeView = findViewById(R.id.new_game_details_size);
        sizeView.setText(size);
        tagsView = findViewById(R.id.new_game_details_tags);
        tagsView.setText(tags);

        detailsButton = findViewById(R.id.new_game_details_button);
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link goes under the summary key for the web screen, and the intent is handed
                // to showActionGate instead of being started here.
                Intent intent = new Intent(ActivityBriririaNewGameView.this, ActivityBriririaYIVGameWeb.class);
                intent.putExtra("game_cat_title", title);
                intent.putExtra("game_cat_image", thumb);
                intent.putExtra("game_cat_summary", link);
                InterstitialAds.showActionGate(ActivityBriririaNewGameView.this, intent);
            }
        });

        // Initialize recyclerView Widget
        relatedRecycler = findViewById(R.id.new_related_game_recyclerview);
        // Create Layout Manager for recyclerView
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Create ArrayList to store all Games Item
        newGames = new ArrayList<>();
        // Starts the fetch before the adapter is built; the reply is handled only after onCreate
        // finishes.
        loadNewGames();
        // Create an Adapter
        adapter = new NewGameAdapter(ActivityBriririaNewGameView.this, newGames, new NewGameClickListener() {

            @Override
            public void onNewGameClick(NewGame newGame) {
                Intent intent = new Intent(ActivityBriririaNewGameView.this, ActivityBriririaNewGameView.class);
                intent.putExtra("new_game_id", newGame.getId());
                intent.putExtra("new_game_title", newGame.getTitle());
                intent.putExtra("new_game_thumb", newGame.getThumb());
                intent.putExtra("new_game_link", newGame.getLink());
                intent.putExtra("new_game_desc", newGame.getDesc());
                intent.putExtra("new_game_tags", newGame.getTags());
                intent.putExtra("new_game_width", newGame.getWidth());
                intent.putExtra("new_game_height", newGame.getHeight());
                intent.putExtra("new_game_size", newGame.getSize());
                intent.putExtra("new_game_date", newGame.getDate());
                // All ten extras read in onCreate are passed on, and the intent goes to
                // loadNextInterstitial instead of startActivity.
                InterstitialAds.loadNextInterstitial(ActivityBriririaNewGameView.this, intent);
            }
        });
        // Set Adapter
        relatedRecycler.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up in the toolbar runs onBackPressed, so it gets the same ad check as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
