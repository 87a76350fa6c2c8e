/*
 * Entry point and driver for the ad flows. Constructing it checks connectivity and requests the
 * remote config, which ConfigResponseListener applies to AdConfig. The interstitial waterfall
 * walks priorityInterstitial, using the static failureCount as its index and loadingDialog as the
 * shared progress dialog. It moves one entry forward on each failure or disabled network until an
 * ad shows or the list runs out. startInterstitialFlow hands off between GoogleInterstitial and
 * FacebookInterstitial, and showActionGate chains three rewarded sources before opening a target.
 * Overlapping flows would share failureCount and loadingDialog.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import bririria.ludoplay.supremeludo.R;

public class InterstitialAds {
    /**
     * With no network, a dialog that cannot be cancelled stays up until OK is tapped while
     * connected. Each OK tapped while offline opens the wireless settings and leaves the dialog
     * showing, so the user can retry after coming back.
     */
    public InterstitialAds(Activity activity, Class<?> targetClass) {
        if(isNetworkAvailable(activity))
        {
            fetchAppConfig(activity,targetClass);
        }else {
            Dialog dialog = new Dialog(activity, R.style.MyDialog2);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ads_dialog_network);
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNetworkAvailable(activity)) {
                        dialog.dismiss();
                        fetchAppConfig(activity,targetClass);
                    }else
                    {
                        Intent intent = new Intent(
                                Settings.ACTION_WIRELESS_SETTINGS);
                        activity.startActivity(intent);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Must be reached through loadNextInterstitial, which sets loadingDialog; both outcomes
     * dismiss it. On load, the target intent starts first and the ad is shown over it.
     * failureCount then resets to 0 so the next flow starts again at the head of the list.
     */
    public static void loadAdmobInterstitial(Activity activity,Intent intent) {
        if(AdConfig.admobVisibility==1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, AdConfig.admobInterstitial, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    loadingDialog.dismiss();
                    // A failure moves the index one entry forward and recurses.
                    // loadNextInterstitial opens a fresh progress dialog for the next network.
                    failureCount = failureCount + 1;
                    loadNextInterstitial(activity, intent);
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    loadingDialog.dismiss();
                    if (interstitialAd != null) {
                        if (intent!=null) {
                            activity.startActivity(intent);
                        }
                        interstitialAd.show(activity);
                        failureCount = 0;
                    }
                }
            });
        }else
        {
            // A disabled network counts as a failure, so the waterfall steps past it without a
            // request.
            loadingDialog.dismiss();
            failureCount = failureCount + 1;
            loadNextInterstitial(activity,intent);
        }
    }

    /**
     * Same flow as loadAdmobInterstitial with the adxInterstitial unit, and also gated on
     * admobVisibility.
     */
    public static void loadAdxInterstitial(Activity activity,Intent intent) {
        if(AdConfig.admobVisibility==1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, AdConfig.adxInterstitial, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    loadingDialog.dismiss();
                    failureCount = failureCount + 1;
                    loadNextInterstitial(activity, intent);
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    loadingDialog.dismiss();
                    if (interstitialAd != null) {
                        if (intent!=null) {
                            activity.startActivity(intent);
                        }
                        interstitialAd.show(activity);
                        failureCount = 0;
                    }
                }
            });
        }else
        {
            loadingDialog.dismiss();
            failureCount = failureCount + 1;
            loadNextInterstitial(activity,intent);
        }
    }

    /**
     * priorityInterstitial must not be empty, since get(0) throws otherwise; the shown code fills
     * it only from a config response. An "admob" first entry starts with the count-gated Google
     * path, any other entry with the Facebook path.
     */
    public static void startInterstitialFlow(Activity activity)
    {
        if(AdConfig.priorityInterstitial.get(0).equals("admob")) {
            showCountGatedInterstitial(activity);
        }else
        {
            showGatedInterstitial(activity);
        }
    }


    /**
     * Index of the next priorityInterstitial entry to try. It is reset to 0 after a shown ad and
     * by openNextScreen.
     */
    public static int failureCount;
    /**
     * Replaced on each loadNextInterstitial call; the callbacks dismiss whichever dialog is
     * current.
     */
    public static ProgressDialog loadingDialog;
   /**
    * Example with ["adx","applovin"] where adx fails: failureCount 0 picks adx, and the failure
    * makes it 1 so applovin is tried. If that fails too, 2 equals the size and openNextScreen
    * runs. An empty list goes straight to openNextScreen.
    */
   public static void loadNextInterstitial(Activity activity,Intent intent)
   {
       loadingDialog = ProgressDialog.show(activity, "",
               "Loading. Please wait...", true);
       if((AdConfig.priorityInterstitial.size()==failureCount))
       {
           openNextScreen(activity,intent);
       }else
       {
           if(AdConfig.priorityInterstitial.get(failureCount).equals("admob"))
           {
              loadAdmobInterstitial(activity,intent);
           }else if(AdConfig.priorityInterstitial.get(failureCount).equals("adx"))
           {
               loadAdxInterstitial(activity,intent);
           }else if(AdConfig.priorityInterstitial.get(failureCount).equals("fb1"))
           {
               loadFacebookInterstitialOne(activity,intent);
           }else if(AdConfig.priorityInterstitial.get(failureCount).equals("fb2"))
           {
               loadFacebookInterstitialTwo(activity,intent);
           }else if(AdConfig.priorityInterstitial.get(failureCount).equals("applovin"))
           {
               loadApplovinInterstitial(activity,intent);
           }else
           {
               openNextScreen(activity,intent);
           }
       }
   }

    /**
     * A new MaxInterstitialAd is built on each call. The listener captures it so it can check
     * isReady before showing. The success path mirrors the Google loaders: dismiss, start the
     * target, show, then reset failureCount.
     */
    public static void loadApplovinInterstitial(Activity activity, Intent targetIntent) {
        if(AdConfig.applovinVisibility==1) {
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(AdConfig.applovinInterstitial, activity);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    loadingDialog.dismiss();
                    if(targetIntent!=null)
                    {
                        activity.startActivity(targetIntent);
                    }
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                        failureCount = 0;
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    loadingDialog.dismiss();
                    failureCount = failureCount + 1;
                    loadNextInterstitial(activity, targetIntent);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                // A display failure is treated like a load failure and advances to the next entry,
                // without the intent, since onAdLoaded has already started the target.
                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    loadingDialog.dismiss();
                    failureCount = failureCount + 1;
                    loadNextInterstitial(activity, null);
                }
            });
            // Loading is asynchronous; the listener above carries the result back into the
            // waterfall.
            interstitialAd.loadAd();
        }else
        {
            loadingDialog.dismiss();
            failureCount = failureCount + 1;
            loadNextInterstitial(activity,targetIntent);
        }
    }


    /**
     * Uses the facebookInterstitial unit. Only onError and onAdLoaded move the waterfall; the
     * other callbacks do nothing. onError moves forward with the original intent, which has not
     * started yet.
     */
    public static void loadFacebookInterstitialOne(Activity activity, Intent targetIntent) {
        if(AdConfig.facebookVisibility==1) {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, AdConfig.facebookInterstitial);
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadingDialog.dismiss();
                    failureCount = failureCount + 1;
                    loadNextInterstitial(activity, targetIntent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    loadingDialog.dismiss();
                    if (targetIntent != null) {
                        activity.startActivity(targetIntent);
                    }
                    // The target has already started above, so if isAdLoaded is false the user
                    // simply lands on the target, and failureCount is not reset.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        failureCount = 0;
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }else
       {
           loadingDialog.dismiss();
           failureCount = failureCount + 1;
           loadNextInterstitial(activity,targetIntent);
       }
    }

    /**
     * Same as loadFacebookInterstitialOne except for the facebookInterstitial2 unit; it is gated
     * on the same facebookVisibility flag.
     */
    public static void loadFacebookInterstitialTwo(Activity activity, Intent targetIntent) {
        if(AdConfig.facebookVisibility==1) {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, AdConfig.facebookInterstitial2);
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadingDialog.dismiss();
                    failureCount = failureCount + 1;
                    loadNextInterstitial(activity, targetIntent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    loadingDialog.dismiss();
                    if (targetIntent != null) {
                        activity.startActivity(targetIntent);
                    }
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        failureCount = 0;
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }else
        {
            loadingDialog.dismiss();
            failureCount = failureCount + 1;
            loadNextInterstitial(activity,targetIntent);
        }
    }


   /**
    * End of the waterfall: the count is reset for the next flow and the target, if any, opens.
    */
   public static void openNextScreen(Activity activity,Intent intent)
   {
       // failureCount resets before anything starts. When the flag is 1, FailedInterstitial starts
       // after the target.
       failureCount = 0;
       loadingDialog.dismiss();
       if (intent!=null) {
           activity.startActivity(intent);
       }
       if(AdConfig.failedInterstitialEnabled==1)
       {
           Intent failedIntent = new Intent(activity,FailedInterstitial.class);
           activity.startActivity(failedIntent);
       }
   }


   /**
    * Shows a GoogleInterstitial while its showCount is at or below interstitialCount; the
    * comparison is inclusive. On fallback, or past the cap, it hands over to the Facebook path
    * only when "admob" comes first in the priority list, otherwise it opens the fallback screen.
    */
   public static void showCountGatedInterstitial(Activity activity)
   {
       int showLimit = AdConfig.interstitialCount;
       if (GoogleInterstitial.showCount <= showLimit) {
           GoogleInterstitial.show(activity, new GoogleInterstitial.GoogleCallback() {
               @Override
               public void onFallback()
               {
                   // Trace with "admob" first: a Google fallback goes to showGatedInterstitial,
                   // whose own fallback then opens FailedInterstitial. Each path is therefore
                   // tried at most once per flow.
                   if(AdConfig.priorityInterstitial.get(0).equals("admob")) {
                       showGatedInterstitial(activity);
                   }else
                   {
                       openFailedInterstitial(activity);
                   }
               }

               @Override
               public void onAdClosed() {

               }
           });
       }else
       {
           if(AdConfig.priorityInterstitial.get(0).equals("admob")) {
               showGatedInterstitial(activity);
           }else
           {
               openFailedInterstitial(activity);
           }
       }
   }


   /**
    * Mirror of showCountGatedInterstitial for Facebook with the branches swapped. With "admob"
    * first, Facebook is the second stage and its fallback ends at openFailedInterstitial. With any
    * other first entry, Facebook goes first and falls back to the count-gated Google path, whose
    * fallback then ends the flow. When facebookVisibility is not 1, the same choice is made
    * without loading anything.
    */
   public static void showGatedInterstitial(Activity activity)
   {
       if(AdConfig.facebookVisibility==1) {
           FacebookInterstitial.show(activity, new FacebookInterstitial.FacebookCallback() {
               @Override
               public void onFallback()
               {
                   if(AdConfig.priorityInterstitial.get(0).equals("admob")) {
                       openFailedInterstitial(activity);
                   }else
                   {
                       showCountGatedInterstitial(activity);
                   }
               }

               @Override
               public void onAdClosed() {

               }
           });
       }else
       {
           if(AdConfig.priorityInterstitial.get(0).equals("admob")) {
               openFailedInterstitial(activity);
           }else
           {
               showCountGatedInterstitial(activity);
           }
       }
   }


   /**
    * Opens only the fallback screen, with no target intent; nothing happens unless the flag is 1.
    */
   public static void openFailedInterstitial(Activity activity)
   {
       if(AdConfig.failedInterstitialEnabled==1)
       {
           Intent intent = new Intent(activity,FailedInterstitial.class);
           activity.startActivity(intent);
       }
   }

    /**
     * Rewarded chain: RewardedAdManager first, then Facebook rewarded if it falls back, then
     * AppLovin rewarded. Each stage opens targetIntent when it finishes or gives up. targetIntent
     * must not be null, because every branch passes it to startActivity.
     */
    public static void showActionGate(Activity activity, final Intent targetIntent) {
        RewardedAdManager.show(activity, new RewardedAdManager.RewardCallback() {

            @Override
            public void onFallback()
            {
                showFacebookRewarded(activity, targetIntent);
            }

            @Override
            public void onAdClosed() {
                activity.startActivity(targetIntent);
            }
        });
    }

    public static void showApplovinRewarded(Activity activity, Intent targetIntent) {
        // The dialog is shown before the visibility check, so the disabled branch below must
        // dismiss it as well.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        if(AdConfig.applovinVisibility==1) {
            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(AdConfig.applovinRewarded, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    progressDialog.dismiss();
                    if(rewardedAd.isReady()) {
                        rewardedAd.showAd();
                        failureCount = 0;
                    }

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    progressDialog.dismiss();
                    activity.startActivity(targetIntent);
                    Log.d("TAG", "Rewarded video ad closed!");
                    if (AdConfig.failedInterstitialEnabled == 1) {
                        Intent intent = new Intent(activity, FailedInterstitial.class);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    progressDialog.dismiss();
                    Log.d("TAG", "Rewarded video ad closed!");
                    activity.startActivity(targetIntent);
                    if (AdConfig.failedInterstitialEnabled == 1) {
                        Intent intent = new Intent(activity, FailedInterstitial.class);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    progressDialog.dismiss();
                    Log.d("TAG", "Rewarded video ad closed!");
                    activity.startActivity(targetIntent);
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {

                }
            });
            rewardedAd.loadAd();
        }else
        {
            // A disabled AppLovin ends the rewarded chain the same way as a load failure.
            progressDialog.dismiss();
            Log.d("TAG", "Rewarded video ad closed!");
            activity.startActivity(targetIntent);
            if (AdConfig.failedInterstitialEnabled == 1) {
                Intent intent = new Intent(activity, FailedInterstitial.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Unlike the AppLovin version, the progress dialog is created only when Facebook is enabled. A
     * load error or a disabled network hands over to showApplovinRewarded. After a shown video,
     * the target and, when enabled, FailedInterstitial open from onRewardedVideoClosed.
     */
    public static void showFacebookRewarded(Activity activity, Intent targetIntent) {

        if(AdConfig.facebookVisibility==1) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(activity, AdConfig.facebookRewardedVideo);

            RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    progressDialog.dismiss();
                    // Rewarded video ad failed to load
                    Log.e("TAG", "Rewarded video ad failed to load: " + error.getErrorMessage());
                    showApplovinRewarded(activity, targetIntent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    progressDialog.dismiss();
                    // Rewarded video ad is loaded and ready to be displayed
                    Log.d("TAG", "Rewarded video ad is loaded and ready to be displayed!");
                    rewardedVideoAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Rewarded video ad clicked
                    Log.d("TAG", "Rewarded video ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Rewarded Video ad impression
                    Log.d("TAG", "Rewarded video ad impression logged!");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Rewarded Video View Complete - the video has been played to the end.
                    Log.d("TAG", "Rewarded video completed!");
                }

                @Override
                public void onRewardedVideoClosed() {
                    // The Rewarded Video ad was closed
                    progressDialog.dismiss();
                    activity.startActivity(targetIntent);
                    Log.d("TAG", "Rewarded video ad closed!");
                    if (AdConfig.failedInterstitialEnabled == 1) {
                        Intent intent = new Intent(activity, FailedInterstitial.class);
                        activity.startActivity(intent);
                    }
                }
            };

            rewardedVideoAd.loadAd(
                    rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener)
                            .build());
        }else
        {
            showApplovinRewarded(activity, targetIntent);
        }

    }

    /**
     * The URL is the first decoded string, then apiFolder, a slash, the app's package name and the
     * second decoded string. decode returns "Invalid Code" for a malformed string, and that text
     * would then become part of the URL.
     */
    public void fetchAppConfig(Activity activity,Class<?> targetClass)
    {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String JSONUrl = BinaryDecoder.decode("111111111101000111010011101001110000111001101110100101111010111111100111110001111010111000011110010110010111000111101111110010011001011110011110111111011001110101111010011010011101111110111001011101100011110111111011010101111101001010011000101111")+AdConfig.apiFolder+"/"+activity.getPackageName()+BinaryDecoder.decode("111111110101110111000011010001110000");


        // On a network or HTTP error only a log line is written and no screen is scheduled, so the
        // user stays on the current activity.
        StringRequest postRequest = new StringRequest(Request.Method.POST, JSONUrl, new ConfigResponseListener(this,activity,targetClass),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("error",String.valueOf(volleyError.getMessage()));
                    }
                });
        queue.add(postRequest);
    }
    /**
     * Checks only the active network; a null network info counts as unavailable.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
