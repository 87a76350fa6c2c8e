/*
 * Holds one AdMob interstitial in static state and limits how often it can show. As long as
 * showCount is under AdConfig.interstitialCount, loadIfNeeded requests an ad from the AdMob unit,
 * or from the adx unit when AdMob is off or its load fails. show displays the held ad only when
 * ready is true; otherwise, or when no ad is loaded, it calls onFallback and requests a load.
 * Dismissing an ad notifies the latest callback, starts a cooldown that keeps ready false for
 * intervalSec seconds, and loads the next ad. setReady(true) must be called before the first show
 * can succeed.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class GoogleInterstitial {


    public interface GoogleCallback {
        void onAdClosed();

        void onFallback();
    }

    protected static GoogleCallback listener;
    public static Activity activity;
    public static boolean ready;
    public static InterstitialAd interstitialAd;
    public static CountDownTimer timer;
    /**
     * Counts show calls that handed an ad to the SDK. This class only increments it, so once it
     * reaches interstitialCount no further loads are requested.
     */
    public static int showCount;


    public static void startTimer() {
        /**start the timer when interstitial has been closed**/


        final int cooldown = AdConfig.intervalSec;
        Log.e("Interval_Sec", cooldown + "");
        // Example: intervalSec 30 gives a 30000 ms countdown with 1000 ms ticks; each tick holds
        // ready false and onFinish sets it true, so show falls back for about 30 seconds after a
        // dismissal.
        timer = new CountDownTimer(cooldown * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                Log.e("G_Startcount", millis + "");
                setReady(false);
            }


            @Override
            public void onFinish() {
                Log.e("OnFinish", "Finish");

                setReady(true);
            }
        };
        timer.start();

    }

    public static void loadIfNeeded(final Activity activity) {
        final int showLimit = AdConfig.interstitialCount;
        Log.e("gicount", showCount + "");
        Log.e("Interstitial_Count", showLimit + "");
        // Example: with interstitialCount 3, once three ads have been shown this requests nothing,
        // and show keeps falling back.
        if (showCount < showLimit) {
            Log.e("gic", showCount + "");
            // AdMob takes precedence: the adx unit is loaded directly only when AdMob visibility
            // is off, and nothing loads when both are off.
            if (AdConfig.admobVisibility == 1) {
                loadPrimaryAd(activity);
            } else if (AdConfig.adxVisibility == 1) {
                loadAdxAd(activity);
            }
        }
    }


    /**
     * Either shows the held ad and lets it go, as an ad shows once, or calls onFallback; an ad that
     * fails to show calls onFallback too. A fallback here also requests a load for the next call.
     * showCount counts show calls, not completed impressions.
     */
    public static void show(Activity activity, GoogleCallback googleCallback) {

        GoogleInterstitial.activity = activity;
        GoogleInterstitial.listener = googleCallback;
        if (isReady()) {
            Log.e("googleintercounter", showCount + "");
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                // The callback set on the ad still fires after the field is cleared, and its
                // dismissal handler starts the next load.
                interstitialAd = null;
                showCount++;
            } else {
                loadIfNeeded(GoogleInterstitial.activity);
                if (GoogleInterstitial.listener != null) {
                    GoogleInterstitial.listener.onFallback();
                }
            }
        } else {
            loadIfNeeded(GoogleInterstitial.activity);
            if (GoogleInterstitial.listener != null) {
                GoogleInterstitial.listener.onFallback();
            }
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void loadPrimaryAd(final Activity activity) {
        String unitId = AdConfig.admobInterstitial;
        Log.d("Admob_Interstitial", unitId + "");

        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interAd) {
                interstitialAd = interAd;
                Log.i("ContentValues", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The order is fixed: the caller hears onAdClosed first, then the cooldown
                        // starts and a replacement load begins, using the activity passed when
                        // this ad was loaded.
                        super.onAdDismissedFullScreenContent();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        startTimer();
                        loadIfNeeded(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (listener != null) {
                            // Unlike a dismissal, a failed show starts no cooldown and no reload,
                            // yet show has still counted it in showCount.
                            listener.onFallback();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the Ad Manager unit
                loadAdxAd(activity);
                Log.i("ContentValues", loadAdError.getMessage());
                interstitialAd = null;

            }
        });
    }

    public static void loadAdxAd(final Activity activity) {
        String unitId = AdConfig.adxInterstitial;
        Log.d("Adx_Interstitial", unitId + "");

        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interAd) {
                interstitialAd = interAd;
                Log.i("ContentValues", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        startTimer();
                        loadIfNeeded(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (listener != null) {
                            listener.onFallback();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                // A failed adx load leaves no ad, and nothing retries until loadIfNeeded runs
                // again, from show or from a dismissal.
                interstitialAd = null;

            }
        });
    }

    /**
     * Called by the cooldown timer and at startup; ready only gates show, never loading.
     */
    public static void setReady(boolean ready) {
        GoogleInterstitial.ready = ready;
    }
}
