/*
 * Shows the details of one game passed in through new_game_* intent extras. Below them it lists
 * other games fetched from ApiConstants.MORE_GAMES_URL. onCreate copies the extras into fields,
 * fills the views, wires the play button to ActivityBriririaYIVGameWeb through
 * InterstitialAds.showActionGate, and then starts loadGames. loadGames fills the shared games list
 * asynchronously and refreshes the adapter that onCreate creates right after starting the request.
 * Tapping a related game opens this same screen again with that game's extras, passing the intent
 * to InterstitialAds.loadNextInterstitial.
 */
package bririria.ludoplay.supremeludo;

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

import adapters.HomeMoreGameAdapter;

import api.ApiConstants;

import listeners.MoreGameListener;

import models.MoreGame;

import java.text.StringCharacterIterator;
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

public class ActivityBriririaNewMoreGameView extends AppCompatActivity {

    /**
     * Raw string extras copied from the launching intent in onCreate; getStringExtra gives null
     * for any key the sender left out.
     */
    String gameId;
    String title;
    String thumbUrl;
    String link;
    String tags;
    String description;
    String publishDate;
    String width;
    String height;
    String size;
    RoundedImageView thumbnailView;
    TextView nameView;
    TextView descriptionView;
    TextView publishedDateView;
    TextView sizeView;
    TextView tagsView;
    RelativeLayout playButton;
    RecyclerView relatedRecyclerView;
    HomeMoreGameAdapter adapter;
    /**
     * Backing list handed to the adapter; loadGames appends to it and then calls
     * notifyDataSetChanged, so the refresh shows the new rows only if the adapter reads this same
     * list object.
     */
    ArrayList<MoreGame> games;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has been applied. The interstitial flow starts only
        // when backAdStatus is exactly 1.
        if (AdConfig.backAdStatus == 1) {
            InterstitialAds.startInterstitialFlow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_new_more_game_view);

        FrameLayout nativeAdLayout = findViewById(R.id.small_native);
        AdManager adsManager = new AdManager(this);
        adsManager.loadSmallNativeAd(nativeAdLayout);

        FrameLayout bannerAdLayout = findViewById(R.id.small_banner);
        AdManager bannerAdsManager = new AdManager(this);
        bannerAdsManager.loadBannerAd(bannerAdLayout);

        WebView webView = findViewById(R.id.webView);
        new WebViewSetup(this).setUp(webView);

        // The header back arrow calls onBackPressed, so it gets the same back-ad handling as the
        // system back key.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These keys must match the ones the related-game click below puts on its intent, because
        // that click relaunches this screen.
        gameId = getIntent().getStringExtra("new_game_id");
        title = getIntent().getStringExtra("new_game_title");
        thumbUrl = getIntent().getStringExtra("new_game_thumb");
        link = getIntent().getStringExtra("new_game_link");
        description = getIntent().getStringExtra("new_game_desc");
        tags = getIntent().getStringExtra("new_game_tags");
        width = getIntent().getStringExtra("new_game_width");
        height = getIntent().getStringExtra("new_game_height");
        size = getIntent().getStringExtra("new_game_size");
        publishDate = getIntent().getStringExtra("new_game_date");

        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);

        thumbnailView = findViewById(R.id.new_more_game_details_imageview);
        Glide.with(this)
                .load(thumbUrl)
                .into(thumbnailView);

        nameView = findViewById(R.id.new_more_game_details_name);
        nameView.setText(title);

        descriptionView = findViewById(R.id.new_more_game_details_desc);
        descriptionView.setText(description);

        publishedDateView = findViewById(R.id.new_more_game_details_publisheddate);
        publishedDateView.setText(publishDate);

        sizeView = findViewById(R.id.new_more_game_details_size);
        // new_game_size must hold a whole byte count written as decimal digits; Long.parseLong
        // throws NumberFormatException for null or any other text.
        long fileSize = Long.parseLong(size);
        Log.e("NewGameView","fileSize..."+fileSize);
        sizeView.setText(formatSize(fileSize));

        tagsView = findViewById(R.id.new_more_game_details_tags);
        tagsView.setText(tags);

        playButton = findViewById(R.id.new_more_game_details_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBriririaNewMoreGameView.this, ActivityBriririaYIVGameWeb.class);
                intent.putExtra("game_cat_title", title);
                intent.putExtra("game_cat_image", thumbUrl);
                // The game link is sent under the "game_cat_summary" key, so these extra names
                // have to match the ones ActivityBriririaYIVGameWeb reads.
                intent.putExtra("game_cat_summary", link);
                InterstitialAds.showActionGate(ActivityBriririaNewMoreGameView.this, intent);
            }
        });

        relatedRecyclerView = findViewById(R.id.new_more_related_game_recyclerview);
        relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        games = new ArrayList<>();
        // This only queues the request. Volley posts the response to the main thread, so
        // onResponse cannot run before onCreate returns, and by then the adapter below has been
        // assigned.
        loadGames();
        adapter = new HomeMoreGameAdapter(this, games, new MoreGameListener() {
            @Override
            public void onGameClick(MoreGame moreGame) {
                // Starts a new instance of this same screen on top of the current one, so the keys
                // below must stay in step with the getStringExtra calls at the top of onCreate.
                Intent intent = new Intent(ActivityBriririaNewMoreGameView.this, ActivityBriririaNewMoreGameView.class);
                intent.putExtra("new_game_id", moreGame.getId());
                intent.putExtra("new_game_title", moreGame.getTitle());
                intent.putExtra("new_game_thumb", moreGame.getThumb());
                intent.putExtra("new_game_link", moreGame.getLink());
                intent.putExtra("new_game_desc", moreGame.getDescription());
                intent.putExtra("new_game_tags", moreGame.getTags());
                intent.putExtra("new_game_width", moreGame.getWidth());
                intent.putExtra("new_game_height", moreGame.getHeight());
                intent.putExtra("new_game_size", moreGame.getSize());
                intent.putExtra("new_game_date", moreGame.getPublishDate());
                InterstitialAds.loadNextInterstitial(ActivityBriririaNewMoreGameView.this, intent);
            }
        });
        relatedRecyclerView.setAdapter(adapter);
    }

    private void loadGames() {
        // A fresh queue is built for each call, and both callbacks stop it once the single request
        // finishes, so its dispatcher threads do not keep running.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(
                Request.Method.GET,
                ApiConstants.MORE_GAMES_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        String failureMessage;
                        if (response != null) {

                            Log.e("NewGameView", "Response Get Successfully->" + response);
                            try {

                                JSONArray gamesArray = new JSONArray(response);
                                Log.e("NewGameView", "Get 4JG Games->" + gamesArray.length());
                                // at most 15 games are shown
                                for (int i = 0; i < 15 && i < gamesArray.length(); i++) {
                                    JSONObject gameObject = gamesArray.getJSONObject(i);
                                    // Every listed key must be present; getString throws
                                    // JSONException on a missing one, which ends the loop and
                                    // jumps to the catch, where only the message is logged.
                                    games.add(new MoreGame(gameObject.getString("id"), gameObject.getString("name"), gameObject.getString("type"), gameObject.getString("description"), gameObject.getString("control"), gameObject.getString("tags"), gameObject.getString("category"), gameObject.getString("thumb"), gameObject.getString("filetype"), gameObject.getString("file"), gameObject.getString("width"), gameObject.getString("height"), gameObject.getString("size"), gameObject.getString("ad"), gameObject.getString("copyright"), gameObject.getString("resize"), gameObject.getString("wmode_direct"), gameObject.getString("mobile"), gameObject.getString("site"), gameObject.getString("publishDate"), gameObject.getString("m_width"), gameObject.getString("m_height")));
                                }
                                // Called once after the loop, so the list is redrawn a single time
                                // with all parsed games.
                                adapter.notifyDataSetChanged();
                                Log.e("NewGameView", "mListData Size->" + games.size());

                                // Returning here skips the failure log below; failureMessage is
                                // assigned only on the exception path and the null-response path.
                                return;

                            } catch (JSONException exJson) {

                                exJson.printStackTrace();
                                failureMessage = "Exception->" + exJson.getMessage();
                            }
                        } else {

                            failureMessage = "Response->Null";
                        }
                        Log.e("NewGameView", failureMessage);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();

                        Log.e("NewGameView", "ResponseError->" + error.getMessage());
                    }
                }
        );

        requestQueue.add(request);
    }

    // Decimal (1000-based) units with one decimal place
    public static String formatSize(long bytes) {
        // Values strictly between -1000 and 1000 are printed as whole bytes, for example 999 gives
        // "999 B" and -5 gives "-5 B".
        if (-1000L < bytes && bytes < 1000L)
            return bytes + " B";
        // The iterator starts on 'k', so zero loop passes mean kilo, one pass mega, two giga, and
        // so on up to exa, which covers the whole long range.
        StringCharacterIterator prefixes = new StringCharacterIterator("kMGTPE");
        // The 999950 cut-off moves a value that would round to 1000.0 into the next unit. 999999
        // loops once to 999 with M and prints "1.0 MB", while 999949 stays in k and prints "999.9
        // kB". 1234567 becomes 1234 with M and prints "1.2 MB".
        while (bytes <= -999950L || bytes >= 999950L) {
            bytes /= 1000L;
            prefixes.next();
        }
        // Integer division in the loop has already dropped the lower digits, and dividing by
        // 1000.0 gives the one-decimal value. String.format uses the default locale, so the
        // decimal separator may be a comma.
        return String.format("%.1f %cB", bytes / 1000.0, prefixes.current());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the action bar up button; it is routed to onBackPressed so it
        // behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
