/*
 * Shows a vertical list of popular games fetched from ApiConstants.POPULAR_URL. onCreateView shows
 * a blocking progress dialog, creates the empty popularGames list and starts loadPopularGames. It
 * then hands that same list to a MustHaveGameAdapter. The Volley callbacks later fill the list,
 * notify the adapter and dismiss the dialog. A tap on a game builds an intent carrying its eight
 * fields and passes it to InterstitialAds.loadNextInterstitial.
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

import adapters.MustHaveGameAdapter;

import api.ApiConstants;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import listeners.PopularGameClickListener2;

import models.PopularGame;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bririria.ludoplay.supremeludo.ActivityBriririaPopularGameView;
import bririria.ludoplay.supremeludo.R;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class PopularFragment extends Fragment {
    ProgressDialog progressDialog;
    RecyclerView mustHaveRecycler;
    MustHaveGameAdapter popularAdapter;
    /**
     * Shared by reference with popularAdapter, so entries added in onResponse show up once
     * notifyDataSetChanged is called.
     */
    ArrayList<PopularGame> popularGames;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_bririria_popular, viewGroup, false);
        WebView webView = view.findViewById(R.id.webView);
        new WebViewSetup(getActivity()).setUp(webView);
        FrameLayout nativeAdsLayout = view.findViewById(R.id.native_ads);
        new AdManager(getActivity()).loadNativeAd(nativeAdsLayout);
        FrameLayout smallBannerLayout = view.findViewById(R.id.small_banner);
        new AdManager(getActivity()).loadBannerAd(smallBannerLayout);
        // The dialog cannot be cancelled; onResponse and onErrorResponse dismiss it.
        this.progressDialog = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        this.mustHaveRecycler = view.findViewById(R.id.must_have_recyclerview);
        this.mustHaveRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.popularGames = new ArrayList<>();
        // The request starts before popularAdapter is assigned, yet onResponse uses the adapter.
        // This works because Volley delivers responses later on the main thread, after
        // onCreateView has returned.
        loadPopularGames();
        this.popularAdapter = new MustHaveGameAdapter(getContext(), this.popularGames, new PopularGameClickListener2() {
            @Override
            public void onGameClick(PopularGame popularGame) {
                Intent intent = new Intent(PopularFragment.this.getContext(), ActivityBriririaPopularGameView.class);
                // The eight PopularGame fields travel as popular_game_cat_ extras to
                // ActivityBriririaPopularGameView.
                intent.putExtra("popular_game_cat_id", popularGame.getId());
                intent.putExtra("popular_game_cat_title", popularGame.getTitle());
                intent.putExtra("popular_game_cat_coverimage", popularGame.getCoverImage());
                intent.putExtra("popular_game_cat_related", popularGame.getRelated());
                intent.putExtra("popular_game_cat_published", popularGame.getPublished());
                intent.putExtra("popular_game_cat_newsviews", popularGame.getNewsViews());
                intent.putExtra("popular_game_cat_category", popularGame.getCategory());
                intent.putExtra("popular_game_cat_summary", popularGame.getSummary());
                InterstitialAds.loadNextInterstitial(PopularFragment.this.getActivity(), intent);
            }
        });
        this.mustHaveRecycler.setAdapter(this.popularAdapter);
        return view;
    }

    private void loadPopularGames() {
        // Each call builds a new request queue, stopped once its one request is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(new StringRequest(Request.Method.GET, ApiConstants.POPULAR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping the queue halts its dispatcher threads; it serves no other request.
                requestQueue.stop();
                String message;
                // The isShowing check means a dialog that is already closed is left alone.
                if (PopularFragment.this.progressDialog.isShowing()) {
                    PopularFragment.this.progressDialog.dismiss();
                }
                if (response != null) {
                    Log.e("PopularFragment", "Response Get Successfully->" + response);
                    try {
                        JSONObject root = new JSONObject(response);
                        // A body without a feed key ends at the return below. Nothing is added,
                        // the adapter is not notified, and nothing is logged.
                        if (root.has("feed")) {
                            JSONArray games = root.getJSONObject("feed").getJSONArray("games");
                            Log.e("PopularFragment", "Get Category Array->" + games.length());
                            Log.e("PopularFragment", "Get Trending Games" + games.length());
                            // Only the first 15 games of the feed are listed
                            for (int i = 0; i < 15 && i < games.length(); i++) {
                                Log.e("PopularFragment", "Get Category Object->" + i);
                                JSONObject gameJson = games.getJSONObject(i);
                                // getString throws JSONException when any of the eight keys is
                                // missing. Games added before that one stay in the list, but the
                                // notify call below is skipped.
                                PopularFragment.this.popularGames.add(new PopularGame(gameJson.getString("id"), gameJson.getString("title"), gameJson.getString("coverImage"), gameJson.getString("related"), gameJson.getString("published"), gameJson.getString("newsViews"), gameJson.getString("category"), gameJson.getString("summary")));
                            }
                            PopularFragment.this.popularAdapter.notifyDataSetChanged();
                            Log.e("PopularFragment", "mListData Size->" + PopularFragment.this.popularGames.size());
                            // Returning here skips the final log, which reports only the JSON
                            // error or null-response cases.
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = "Exception->" + e.getMessage();
                    }
                } else {
                    message = "Response->Null";
                }
                Log.e("PopularFragment", message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the list stays empty and only the error message is
                // logged.
                requestQueue.stop();
                if (PopularFragment.this.progressDialog.isShowing()) {
                    PopularFragment.this.progressDialog.dismiss();
                }
                Log.e("PopularFragment", "ResponseError->" + volleyError.getMessage());
            }
        }));
    }
}
