/*
 * Shows twelve category images, sets up the page's web view and three ad slots, and turns a tap on
 * any image into an intent for one of three game list screens. onCreateView inflates the layout
 * and registers this fragment as the click listener of every image. onClick then picks the target
 * screen and its extras from the tapped view's id. The intent is not started here; it is passed to
 * InterstitialAds.loadNextInterstitial together with the host activity.
 */
package home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import bririria.ludoplay.supremeludo.ActivityBriririaGameCat;
import bririria.ludoplay.supremeludo.ActivityBriririaGameCatTwo;
import bririria.ludoplay.supremeludo.ActivityBriririaGameZopCat;
import bririria.ludoplay.supremeludo.R;
import bririria.ludoplay.supremeludo.myclass.AdManager;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

/**
 * Acts as the single OnClickListener for all category images.
 */
public class CategoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Each image is assigned in onCreateView and used only there to register the click listener.
     * onClick identifies the source by id, not by these fields.
     */
    ImageView actionView, arcadeView, boardView, cardView, casualView, educationView;
    ImageView racingView, rolePlayingView, simulationView, strategyView, triviaView, wordView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_bririria_category, viewGroup, false);
        WebView webView = view.findViewById(R.id.webView);
        // getActivity() is passed to each helper here. It is non-null while onCreateView runs,
        // because the fragment is attached at that point.
        new WebViewSetup(getActivity()).setUp(webView);
        FrameLayout nativeAdsLayout = view.findViewById(R.id.native_ads);
        // Each ad slot gets its own AdManager instance: the main native ad in native_ads, a
        // secondary native ad in the native_banner frame, and a banner in small_banner.
        new AdManager(getActivity()).loadNativeAd(nativeAdsLayout);
        FrameLayout nativeBannerLayout = view.findViewById(R.id.native_banner);
        new AdManager(getActivity()).loadSecondaryNativeAd(nativeBannerLayout);
        FrameLayout smallBannerLayout = view.findViewById(R.id.small_banner);
        new AdManager(getActivity()).loadBannerAd(smallBannerLayout);
        // Every id must exist in fragment_bririria_category. A missing one makes findViewById return
        // null, and the setOnClickListener call below then throws.
        this.actionView = view.findViewById(R.id.cat_action_layout);
        this.arcadeView = view.findViewById(R.id.cat_arcade_layout);
        this.racingView = view.findViewById(R.id.cat_racing_layout);
        this.simulationView = view.findViewById(R.id.cat_simulation_layout);
        this.wordView = view.findViewById(R.id.cat_word_layout);
        this.rolePlayingView = view.findViewById(R.id.cat_role_playing_layout);
        this.strategyView = view.findViewById(R.id.cat_strategy_layout);
        this.casualView = view.findViewById(R.id.cat_casual_layout);
        this.cardView = view.findViewById(R.id.cat_card_layout);
        this.educationView = view.findViewById(R.id.cat_education_layout);
        this.triviaView = view.findViewById(R.id.cat_trivia_layout);
        this.boardView = view.findViewById(R.id.cat_board_layout);
        // All twelve images share one listener, so adding a category needs both a field assignment
        // here and a branch in onClick.
        this.actionView.setOnClickListener(this);
        this.arcadeView.setOnClickListener(this);
        this.boardView.setOnClickListener(this);
        this.cardView.setOnClickListener(this);
        this.casualView.setOnClickListener(this);
        this.educationView.setOnClickListener(this);
        this.racingView.setOnClickListener(this);
        this.rolePlayingView.setOnClickListener(this);
        this.simulationView.setOnClickListener(this);
        this.strategyView.setOnClickListener(this);
        this.triviaView.setOnClickListener(this);
        this.wordView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Three target screens are used. ActivityBriririaGameCat always receives a get=cat query and
        // ActivityBriririaGameCatTwo a get=related one, both under home_cat_url together with a
        // home_cat_name. ActivityBriririaGameZopCat receives only a "cat" extra.
        Intent intent;
        // Example: a tap on cat_racing_layout opens ActivityBriririaGameCat with the get=cat query
        // for id 17 and the name Racing Game. A tap on cat_board_layout opens
        // ActivityBriririaGameZopCat with cat set to Sports & Racing.
        int id = view.getId();
        if (id == R.id.cat_trivia_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameZopCat.class);
            // The cat extra for each ZopCat branch is a fixed string chosen per view, not derived
            // from the view's id name. Trivia sends Strategy, education sends Arcade and casual
            // sends Action.
            intent.putExtra("cat", "Strategy");
        } else if (id == R.id.cat_word_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameCat.class);
            intent.putExtra("home_cat_url", "http://games.example//api.php?get=cat&id=19");
            intent.putExtra("home_cat_name", "Word Puzzle Game");
        } else if (id == R.id.cat_strategy_layout) {
            // The related-query branches (strategy, simulation, role playing, arcade) differ only
            // in their id and name: ids 23, 21, 24 and 20.
            intent = new Intent(getContext(), ActivityBriririaGameCatTwo.class);
            intent.putExtra("home_cat_url", "http://games.example//api.php?get=related&id=23");
            intent.putExtra("home_cat_name", "Strategy Game");
        } else if (id == R.id.cat_simulation_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameCatTwo.class);
            intent.putExtra("home_cat_url", "http://games.example//api.php?get=related&id=21");
            intent.putExtra("home_cat_name", "Sports Game");
        } else if (id == R.id.cat_role_playing_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameCatTwo.class);
            intent.putExtra("home_cat_url", "http://games.example//api.php?get=related&id=24");
            intent.putExtra("home_cat_name", "Role Playing Game");
        } else if (id == R.id.cat_racing_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameCat.class);
            intent.putExtra("home_cat_url", "http://games.example//api.php?get=cat&id=17");
            intent.putExtra("home_cat_name", "Racing Game");
        } else if (id == R.id.cat_education_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameZopCat.class);
            intent.putExtra("cat", "Arcade");
        } else if (id == R.id.cat_casual_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameZopCat.class);
            intent.putExtra("cat", "Action");
        } else if (id == R.id.cat_card_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameZopCat.class);
            intent.putExtra("cat", "Puzzle & Logic");
        } else if (id == R.id.cat_board_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameZopCat.class);
            intent.putExtra("cat", "Sports & Racing");
        } else if (id == R.id.cat_arcade_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameCatTwo.class);
            intent.putExtra("home_cat_url", "http://games.example//api.php?get=related&id=20");
            intent.putExtra("home_cat_name", "Arcade Game");
        } else if (id == R.id.cat_action_layout) {
            intent = new Intent(getContext(), ActivityBriririaGameCat.class);
            intent.putExtra("home_cat_url", "http://games.example//api.php?get=cat&id=18");
            intent.putExtra("home_cat_name", "Action Game");
        } else {
            // Any other id ends the method without building an intent, so no interstitial is
            // requested.
            return;
        }
        // The intent goes to InterstitialAds.loadNextInterstitial with the host activity; no
        // startActivity call is made in this class.
        InterstitialAds.loadNextInterstitial(getActivity(), intent);
    }
}
