/*
 * Manages one Audience Network interstitial held in a static field. When facebookVisibility is 1,
 * loadAds requests a primary and a backup unit. show either displays the loaded ad, or calls
 * onFallback and reloads. Each show call stores the caller's activity and callback, and the
 * listeners read them, so onAdClosed goes to whichever callback was passed most recently. After a
 * dismissal the listener reloads when facebookVisibility is 1, keeping an ad queued for the next
 * show.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial {

    public interface FacebookCallback {
        void onAdClosed();

        void onFallback();
    }

    protected static FacebookCallback listener;
    public static InterstitialAd interstitialAd;

    public static Activity activity;

    public static void loadAds(Activity activity) {
        if (AdConfig.facebookVisibility == 1) {
            // Both loads assign interstitialAd, and the backup's assignment comes second, so once
            // loadAds returns the field refers to the backup ad.
            loadPrimaryAd(activity);
            loadBackupAd(activity);
        }
    }

    public static void show(Activity activity, FacebookCallback facebookCallback) {

        FacebookInterstitial.activity = activity;
        FacebookInterstitial.listener = facebookCallback;
        // isAdLoaded keeps an ad that is still loading from being shown; in that case the caller
        // proceeds through onFallback while a fresh load starts.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            loadAds(FacebookInterstitial.activity);
            if (listener != null) {
                listener.onFallback();
            }
        }
    }

    public static void loadPrimaryAd(Activity activity) {

        String unitId = AdConfig.facebookInterstitial;
        Log.d("Admob_Interstitial", unitId + "");
        // Each call builds a new ad object and replaces the one in the field; the earlier object
        // is not destroyed here.
        interstitialAd = new InterstitialAd(activity, unitId);

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadBackupAd(activity);
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // The reload passes the activity given to loadPrimaryAd, not the one stored by
                // show.
                loadAds(activity);
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public static void loadBackupAd(Activity activity) {

        String unitId = AdConfig.facebookInterstitial2;
        Log.d("Admob_Interstitial", unitId + "");
        interstitialAd = new InterstitialAd(activity, unitId);

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // With the field null, show falls back until the next loadAds.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onAdClosed();
                }
                loadAds(activity);
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());


    }
}
