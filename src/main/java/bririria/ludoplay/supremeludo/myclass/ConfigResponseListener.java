/*
 * Handles the Volley response to the config request that InterstitialAds.fetchAppConfig sends. It
 * parses the JSON body and copies APP_SETTINGS and each network's PLACEMENT entries into
 * AdConfig's statics. It then posts a DelayedStarter that opens the target screen three seconds
 * later. The activity and target class passed in at construction are the state DelayedStarter
 * reads when it builds its intent. The screen is scheduled whether parsing succeeds or throws.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class ConfigResponseListener implements Response.Listener<String> {
    final InterstitialAds interstitialAds;
    /**
     * DelayedStarter reads activity and targetClass through this listener to build and start its
     * intent.
     */
    final Activity activity;
    final Class targetClass;

    ConfigResponseListener(InterstitialAds interstitialAds, Activity activity, Class targetClass) {
        this.interstitialAds = interstitialAds;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onResponse(String response) {
        // Logs the whole response body.
        Log.d("hello_ad_show", response);
        try {
            // Any missing key or wrong type throws JSONException. The catch prints it and still
            // opens the target screen, with the settings read so far.
            JSONObject config = new JSONObject(response);
            JSONObject appSettings = config.getJSONObject("APP_SETTINGS");
            int intervalSec = appSettings.getInt("Interval_Sec");
            int interstitialCount = appSettings.getInt("Interstitial_Count");
            int qurekaAd = appSettings.getInt("qureka_ad");
            int backAd = appSettings.getInt("back_ad");
            // qureka_ad is stored as the flag that decides whether FailedInterstitial opens.
            AdConfig.failedInterstitialEnabled = qurekaAd;
            AdConfig.backAdStatus = backAd;
            // split(",") keeps any spaces, so "admob, adx" yields "admob" and " adx", and the
            // second never matches a name in loadNextInterstitial. addAll appends, so a second
            // response doubles every list.
            AdConfig.priorityNative.addAll(Arrays.asList(appSettings.getString("priority_Native").split(",")));
            AdConfig.priorityNativeBanner.addAll(Arrays.asList(appSettings.getString("priority_Native_Banner").split(",")));
            AdConfig.prioritySmallBanner.addAll(Arrays.asList(appSettings.getString("priority_Small_Banner").split(",")));
            AdConfig.prioritySmallNative.addAll(Arrays.asList(appSettings.getString("priority_Small_Native").split(",")));
            AdConfig.priorityInterstitial.addAll(Arrays.asList(appSettings.getString("priority_Interstital").split(",")));
            AdConfig.intervalSec = intervalSec;
            AdConfig.interstitialCount = interstitialCount;
            AdConfig.qurekaLink = appSettings.getString("qureka");
            AdConfig.privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
            AdConfig.accountLink = appSettings.getString("app_accountLink");
            // Any other value, "0" included, leaves updateVersionCodes untouched.
            if (appSettings.getString("app_updateAppDialogStatus").equals("1")) {
                AdConfig.updateVersionCodes.addAll(Arrays.asList(appSettings.getString("app_versionCode").split(",")));
            }
            if (appSettings.getString("app_redirectOtherAppStatus").equals("1")) {
                AdConfig.redirectPackageName = appSettings.getString("app_newPackageName");
            }
            // Every PLACEMENT value is read into a local first and copied only after all five
            // network objects parse. A missing key anywhere in PLACEMENT therefore leaves every
            // unit ID at its earlier value, even though APP_SETTINGS has already been applied.
            JSONObject placement = config.getJSONObject("PLACEMENT");
            JSONObject admob = placement.getJSONObject("Admob");
            int admobVisibility = admob.getInt("Admob_Visibility");
            String admobAppId = admob.getString("AppID");
            String admobBanner = admob.getString("Banner");
            String admobInterstitial = admob.getString("Interstitial");
            String admobNative = admob.getString("Native");
            String admobRewardedVideo = admob.getString("RewardedVideo");
            String admobAppOpen = admob.getString("AppOpen");
            JSONObject adx = placement.getJSONObject("Adx");
            int adxVisibility = adx.getInt("Adx_Visibility");
            String adxAppId = adx.getString("Adx_AppID");
            String adxBanner = adx.getString("Adx_Banner");
            String adxInterstitial = adx.getString("Adx_Interstitial");
            String adxNative = adx.getString("Adx_Native");
            String adxRewardedVideo = adx.getString("Adx_RewardedVideo");
            String adxAppOpen = adx.getString("Adx_AppOpen");
            JSONObject facebook = placement.getJSONObject("Facebook");
            int facebookVisibility = facebook.getInt("Facebook_Visibility");
            String facebookAppId = facebook.getString("AppId");
            String facebookBanner = facebook.getString("Banner");
            String facebookInterstitial = facebook.getString("Interstitial");
            String facebookNative = facebook.getString("Native");
            String facebookNativeBanner = facebook.getString("NativeBanner");
            String facebookRewardedVideo = facebook.getString("RewardedVideo");
            JSONObject applovin = placement.getJSONObject("Applovin");
            int applovinVisibility = applovin.getInt("Applovin_Visibility");
            String applovinAppId = applovin.getString("Applovin_AppID");
            String applovinBanner = applovin.getString("Applovin_Banner");
            String applovinInterstitial = applovin.getString("Applovin_Interstitial");
            String applovinNative = applovin.getString("Applovin_Native");
            String applovinNativeBanner = applovin.getString("Applovin_NativeBanner");
            String applovinRewarded = applovin.getString("Applovin_Rewarded");
            // Facebook_2 has no visibility key of its own; the fb2 loader is gated on
            // facebookVisibility.
            JSONObject facebook2 = placement.getJSONObject("Facebook_2");
            String facebookAppId2 = facebook2.getString("AppId_2");
            String facebookBanner2 = facebook2.getString("Banner_2");
            String facebookInterstitial2 = facebook2.getString("Interstitial_2");
            String facebookNative2 = facebook2.getString("Native_2");
            String facebookNativeBanner2 = facebook2.getString("NativeBanner_2");
            String facebookRewardedVideo2 = facebook2.getString("RewardedVideo_2");
            AdConfig.admobVisibility = admobVisibility;
            AdConfig.admobAppId = admobAppId;
            AdConfig.admobBanner = admobBanner;
            AdConfig.admobInterstitial = admobInterstitial;
            AdConfig.admobNative = admobNative;
            AdConfig.admobRewardedVideo = admobRewardedVideo;
            AdConfig.admobAppOpen = admobAppOpen;
            AdConfig.adxVisibility = adxVisibility;
            AdConfig.adxAppId = adxAppId;
            AdConfig.adxBanner = adxBanner;
            AdConfig.adxInterstitial = adxInterstitial;
            AdConfig.adxNative = adxNative;
            AdConfig.adxRewardedVideo = adxRewardedVideo;
            AdConfig.adxAppOpen = adxAppOpen;
            AdConfig.facebookVisibility = facebookVisibility;
            AdConfig.facebookAppId = facebookAppId;
            AdConfig.facebookBanner = facebookBanner;
            AdConfig.facebookInterstitial = facebookInterstitial;
            AdConfig.facebookNative = facebookNative;
            AdConfig.facebookNativeBanner = facebookNativeBanner;
            AdConfig.facebookRewardedVideo = facebookRewardedVideo;
            AdConfig.facebookAppId2 = facebookAppId2;
            AdConfig.facebookBanner2 = facebookBanner2;
            AdConfig.facebookInterstitial2 = facebookInterstitial2;
            AdConfig.facebookNative2 = facebookNative2;
            AdConfig.facebookNativeBanner2 = facebookNativeBanner2;
            AdConfig.facebookRewardedVideo2 = facebookRewardedVideo2;
            AdConfig.applovinVisibility = applovinVisibility;
            AdConfig.applovinAppId = applovinAppId;
            AdConfig.applovinBanner = applovinBanner;
            AdConfig.applovinInterstitial = applovinInterstitial;
            AdConfig.applovinNative = applovinNative;
            AdConfig.applovinNativeBanner = applovinNativeBanner;
            AdConfig.applovinRewarded = applovinRewarded;
            // new Handler() binds to the calling thread's looper. After 3000 ms the target screen
            // opens. The catch block posts the same delay, so a malformed response still moves on.
            new Handler().postDelayed(new DelayedStarter(this), 3000L);
        } catch (JSONException e) {
            e.printStackTrace();
            new Handler().postDelayed(new DelayedStarter(this), 3000L);
        }
    }
}
