/*
 * Applies the interstitial pacing to a single AdMob rewarded ad. While rewardCount stays under the
 * limit, loadIfNeeded fetches from the AdMob rewarded unit and falls back to the adx unit. show
 * displays the held ad only when ready is true; otherwise it calls onFallback and requests a load.
 * A dismissal notifies the latest callback, starts the intervalSec cooldown and loads again, while
 * a failed show also reloads and falls back. The ready flag, timer and counter are separate from
 * the interstitial ones, but the show limit is read from the same AdConfig.interstitialCount.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {

    public static Activity activity;
    public static boolean ready;
    /**
     * Replaced on every show call; the full-screen callbacks read it when they fire, so they
     * report to the most recent caller.
     */
    protected static RewardCallback listener;
    public static RewardedAd rewardedAd;
    public static CountDownTimer timer;
    /**
     * Incremented on each show that hands an ad over, and never decremented by this class.
     */
    public static int rewardCount;


    public interface RewardCallback {
        void onAdClosed();

        void onFallback();
    }


    public static void startTimer() {
        /**start the timer when the rewarded ad has been closed**/
        final int cooldown = AdConfig.intervalSec;
        Log.e("Interval_Sec", cooldown + "");
        // Example: intervalSec 20 gives 20000 ms with 1000 ms ticks; ready stays false through the
        // ticks and becomes true at onFinish, after which show can display again.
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
        // The cap comes from interstitialCount, so rewarded ads and interstitials each get that
        // many shows, counted separately. Example: with a cap of 2, after two rewarded shows no
        // load is requested and every later show falls back.
        final int showLimit = AdConfig.interstitialCount;
        Log.e("gicount", rewardCount + "");
        Log.e("Reward_Count", showLimit + "");
        if (rewardCount < showLimit) {
            Log.e("gic", rewardCount + "");
            if (AdConfig.admobVisibility == 1) {
                loadPrimaryAd(activity);
            } else if (AdConfig.adxVisibility == 1) {
                loadAdxAd(activity);
            }
        }
    }

    public static void show(Activity activity, RewardCallback rewardCallback) {

        RewardedAdManager.activity = activity;
        RewardedAdManager.listener = rewardCallback;
        // There are two fallback paths: not ready (cooldown running, or never set) and no ad
        // loaded. Both request a load before calling onFallback, so a later show may succeed.
        if (isReady()) {
            Log.e("googleintercounter", rewardCount + "");
            if (rewardedAd != null) {
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d("ContentValues", "The user earned the reward.");
                        int rewardAmount = rewardItem.getAmount();
                        String rewardType = rewardItem.getType();
                        Log.d("ContentValues", "rewardAmount: " + rewardAmount);
                        Log.d("ContentValues", "rewardType: " + rewardType);
                    }
                });
                // An ad shows once, so it is let go here.
                rewardedAd = null;
                // Counted when show is called, before the user watches, so a skipped or failed ad
                // still counts toward the cap.
                rewardCount++;
            } else {
                loadIfNeeded(RewardedAdManager.activity);
                if (RewardedAdManager.listener != null) {
                    RewardedAdManager.listener.onFallback();
                }
            }
        } else {
            loadIfNeeded(RewardedAdManager.activity);
            if (RewardedAdManager.listener != null) {
                RewardedAdManager.listener.onFallback();
            }
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void loadPrimaryAd(final Activity activity) {
        String unitId = AdConfig.admobRewardedVideo;
        Log.d("Admob_Reward", unitId + "");

        RewardedAd.load(activity, unitId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // The full-screen callback is attached when the ad arrives, so dismissal
                        // and show failure are handled here whichever caller later shows it.
                        rewardedAd = ad;
                        Log.d("ContentValues", "Ad was loaded.");
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                if (RewardedAdManager.listener != null) {
                                    RewardedAdManager.listener.onAdClosed();
                                }
                                // ready is still true while onAdClosed runs; it turns false when
                                // the timer's first tick arrives.
                                startTimer();
                                RewardedAdManager.loadIfNeeded(RewardedAdManager.activity);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("ContentValues", "Ad failed to show.");
                                // A failed show starts no cooldown, so ready stays true and the
                                // next show can try the reloaded ad at once.
                                RewardedAdManager.loadIfNeeded(RewardedAdManager.activity);
                                if (RewardedAdManager.listener != null) {
                                    RewardedAdManager.listener.onFallback();
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("ContentValues", "Ad was shown.");

                            }
                        });

                    }

                    // Clearing the field before the adx request means show falls back until that
                    // request, which completes asynchronously, delivers an ad.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Fall back to the Ad Manager unit
                        rewardedAd = null;
                        loadAdxAd(activity);
                        Log.i("ContentValues", loadAdError.getMessage());

                    }
                });
    }


    public static void loadAdxAd(final Activity activity) {
        String unitId = AdConfig.adxRewardedVideo;
        Log.d("Adx_Reward", unitId + "");

        RewardedAd.load(activity, unitId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d("ContentValues", "Ad was loaded.");
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                if (RewardedAdManager.listener != null) {
                                    RewardedAdManager.listener.onAdClosed();
                                }
                                startTimer();
                                // The reload uses the activity stored by the latest show, not the
                                // one this load was started with.
                                RewardedAdManager.loadIfNeeded(RewardedAdManager.activity);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("ContentValues", "Ad failed to show.");
                                RewardedAdManager.loadIfNeeded(RewardedAdManager.activity);
                                if (RewardedAdManager.listener != null) {
                                    RewardedAdManager.listener.onFallback();
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("ContentValues", "Ad was shown.");

                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // An adx failure ends this round; no further unit is tried until
                        // loadIfNeeded runs again.
                        rewardedAd = null;
                        Log.i("ContentValues", loadAdError.getMessage());

                    }
                });
    }

    /**
     * Startup sets this to true; after that, within this class, only the cooldown timer changes
     * it.
     */
    public static void setReady(boolean ready) {
        RewardedAdManager.ready = ready;
    }

}
