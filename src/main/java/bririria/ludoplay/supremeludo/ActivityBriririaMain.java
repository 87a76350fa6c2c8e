/*
 * Hosts the main screen, where a bottom navigation bar swaps fragments into one container,
 * starting with the category fragment. Each tab change starts the interstitial flow before its
 * fragment is shown. The back key leaves for a start screen chosen by an ad flag.
 */
package bririria.ludoplay.supremeludo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import home.CategoryFragment;
import home.HomeFragment;
import home.PopularFragment;
import home.SettingsFragment;
import home.TopHotFragment;

import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

public class ActivityBriririaMain extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    BottomNavigationView bottomNav;

    /**
     * Each known tab starts the interstitial flow and builds a fresh fragment. An unknown id
     * returns false, so the bar does not mark it as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        Fragment selectedFragment;

        switch (menuItem.getItemId()) {
            case R.id.home:
                InterstitialAds.startInterstitialFlow(this);

                selectedFragment = new HomeFragment();
                break;

            case R.id.tops:
                InterstitialAds.startInterstitialFlow(this);

                selectedFragment = new TopHotFragment();
                break;

            case R.id.category:
                InterstitialAds.startInterstitialFlow(this);
                selectedFragment = new CategoryFragment();
                break;

            case R.id.popular:
                InterstitialAds.startInterstitialFlow(this);
                selectedFragment = new PopularFragment();
                break;

            case R.id.settings:
                InterstitialAds.startInterstitialFlow(this);
                selectedFragment = new SettingsFragment();
                break;

            default:
                return false;

        }

        showFragment(selectedFragment);
        return true;

    }



    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bririria_main);

        WebView webView = findViewById(R.id.webView);
        new WebViewSetup(this).setUp(webView);

        bottomNav = findViewById(R.id.bottomNavigationView);

        bottomNav.setOnNavigationItemSelectedListener(this);


        // The first fragment also goes through showFragment, so it is put on the back stack like
        // the later ones.
        showFragment(new CategoryFragment());

    }


    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.fragmentContainer, fragment);

        // Each replace is recorded on the back stack. onBackPressed below does not call super, so
        // the back key does not pop it.
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    /**
     * Back goes straight to a start screen: Start2 when failedInterstitialEnabled is 1, otherwise
     * Start with a return extra of 1. In both cases the intent is passed to loadNextInterstitial.
     */
    @Override
    public void onBackPressed() {

        Intent intent;
        if (AdConfig.failedInterstitialEnabled == 1){
            intent = new Intent(this, ActivityBriririaStart2.class);
        }
        else {
            intent = new Intent(this, ActivityBriririaStart.class);
            intent.putExtra("return",1);
        }
        InterstitialAds.loadNextInterstitial(this, intent);

    }
}
