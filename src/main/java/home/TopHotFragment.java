/*
 * Shows a vertical list of games fetched from ApiConstants.TOP_HOT_URL, whose body is parsed as a
 * top-level JSON array. onCreateView shows a blocking progress dialog, creates the empty
 * topHotGames list and starts loadTopHotGames. It then gives that same list to a NewGameAdapter.
 * The Volley callbacks fill the list, notify the adapter and close the dialog. A tap on a game
 * builds a view intent, which is handed to InterstitialAds.loadNextInterstitial.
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

import adapters.NewGameAdapter;

import api.ApiConstants;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import listeners.NewGameClickListener;

import models.NewGame;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bririria.ludoplay.supremeludo.ActivityBriririaNewGameView;
import bririria.ludoplay.supremeludo.R;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class TopHotFragment extends Fragment {
    ProgressDialog progressDialog;
    RecyclerView topHotRecycler;
    NewGameAdapter topHotAdapter;
    /**
     * Shared by reference with topHotAdapter, so rows added in onResponse appear after
     * notifyDataSetChanged.
     */
    ArrayList<NewGame> topHotGames;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_bririria_top, viewGroup, false);
        WebView webView = view.findViewById(R.id.webView);
        new WebViewSetup(getActivity()).setUp(webView);
        FrameLayout nativeAdsLayout = view.findViewById(R.id.native_ads);
        new AdManager(getActivity()).loadNativeAd(nativeAdsLayout);
        FrameLayout smallBannerLayout = view.findViewById(R.id.small_banner);
        new AdManager(getActivity()).loadBannerAd(smallBannerLayout);
        // The dialog cannot be cancelled; onResponse and onErrorResponse dismiss it.
        this.progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        this.topHotRecycler = view.findViewById(R.id.top_hot_game_recyclerview);
        this.topHotRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        this.topHotGames = new ArrayList<>();
        // The load starts before topHotAdapter is set, and onResponse reads the adapter. This
        // works because Volley posts its callbacks to the main thread after onCreateView returns.
        loadTopHotGames();
        this.topHotAdapter = new NewGameAdapter(getActivity(), this.topHotGames, new NewGameClickListener() {
            @Override
            public void onNewGameClick(NewGame newGame) {
                // All ten game fields travel as new_game_ extras to ActivityBriririaNewGameView.
                Intent intent = new Intent(TopHotFragment.this.getActivity(), ActivityBriririaNewGameView.class);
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
                InterstitialAds.loadNextInterstitial(TopHotFragment.this.getActivity(), intent);
            }
        });
        this.topHotRecycler.setAdapter(this.topHotAdapter);
        return view;
    }

    private void loadTopHotGames() {
        // Each call builds a new request queue, stopped once its one request is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(new StringRequest(Request.Method.GET, ApiConstants.TOP_HOT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping the queue halts its dispatcher threads; it serves only this request.
                requestQueue.stop();
                String message;
                if (TopHotFragment.this.progressDialog.isShowing()) {
                    TopHotFragment.this.progressDialog.dismiss();
                }
                if (response != null) {
                    Log.e("TopHotGameActivity", "Response Get Successfully->" + response);
                    try {
                        // The body must be a JSON array at its top level. A JSON object here
                        // throws JSONException, which is only logged.
                        JSONArray gamesArray = new JSONArray(response);
                        Log.e("TopHotGameActivity", "Get Category Array->" + gamesArray.length());
                        // Only entries 50 to 99 of the list are shown here
                        for (int i = 50; i < 100 && i < gamesArray.length(); i++) {
                            JSONObject gameJson = gamesArray.getJSONObject(i);
                            // All ten keys are read with getString. A missing key throws, which
                            // keeps the rows added so far but skips the notify call.
                            TopHotFragment.this.topHotGames.add(new NewGame(gameJson.getString("id"), gameJson.getString("title"), gameJson.getString("thumb"), gameJson.getString("link"), gameJson.getString("desc"), gameJson.getString("tags"), gameJson.getString("width"), gameJson.getString("height"), gameJson.getString("size"), gameJson.getString("date")));
                        }
                        TopHotFragment.this.topHotAdapter.notifyDataSetChanged();
                        Log.e("TopHotGameActivity", "mListData Size->" + TopHotFragment.this.topHotGames.size());
                        // Returning here skips the final log, which reports only a parse error or
                        // a null body.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = "Exception->" + e.getMessage();
                    }
                } else {
                    message = "Response->Null";
                }
                Log.e("TopHotGameActivity", message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error the list stays empty; the dialog is dismissed and the message is
                // logged.
                requestQueue.stop();
                if (TopHotFragment.this.progressDialog.isShowing()) {
                    TopHotFragment.this.progressDialog.dismiss();
                }
                Log.e("TopHotGameActivity", "ResponseError->" + volleyError.getMessage());
            }
        }));
    }
}
