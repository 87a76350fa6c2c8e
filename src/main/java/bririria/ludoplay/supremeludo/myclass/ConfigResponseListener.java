package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Copies the remote config into AdConfig's static fields. It runs on the main thread, as Volley
 * delivers responses there, which lets the Handler below bind to the main looper.
 */
class ConfigResponseListener implements Response.Listener<String> {
    final InterstitialAds interstitialAds;
    final Activity activity;
    final Class targetClass;

    ConfigResponseListener(InterstitialAds interstitialAds, Activity activity, Class targetClass) {
        this.interstitialAds = interstitialAds;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onResponse(String str) {
        Log.d("hello_ad_show", str);
        try {
            // Any missing key or wrong type throws JSONException. The catch prints it and still
            // opens the target screen, with the settings read so far.
            JSONObject jSONObject = new JSONObject(str);
            JSONObject jSONObject2 = jSONObject.getJSONObject("APP_SETTINGS");
            int i = jSONObject2.getInt("Interval_Sec");
            int i2 = jSONObject2.getInt("Interstitial_Count");
            int i3 = jSONObject2.getInt("qureka_ad");
            int i4 = jSONObject2.getInt("back_ad");
            // These APP_SETTINGS values are assigned before PLACEMENT is read. If PLACEMENT then
            // fails, they stay set while the ad unit ids keep their defaults.
            AdConfig.failedInterstitialEnabled = i3;
            AdConfig.backAdStatus = i4;
            // Lists are appended to and never cleared here, so a second response adds its entries
            // after the first. Example: "admob,fb1" gives [admob, fb1], and an empty string gives
            // [""].
            AdConfig.priorityNative.addAll(Arrays.asList(jSONObject2.getString("priority_Native").split(",")));
            AdConfig.priorityNativeBanner.addAll(Arrays.asList(jSONObject2.getString("priority_Native_Banner").split(",")));
            AdConfig.prioritySmallBanner.addAll(Arrays.asList(jSONObject2.getString("priority_Small_Banner").split(",")));
            AdConfig.prioritySmallNative.addAll(Arrays.asList(jSONObject2.getString("priority_Small_Native").split(",")));
            // The key is spelled "priority_Interstital" and must match the server exactly.
            AdConfig.priorityInterstitial.addAll(Arrays.asList(jSONObject2.getString("priority_Interstital").split(",")));
            AdConfig.intervalSec = i;
            AdConfig.interstitialCount = i2;
            AdConfig.qurekaLink = jSONObject2.getString("qureka");
            AdConfig.privacyPolicyLink = jSONObject2.getString("app_privacyPolicyLink");
            AdConfig.accountLink = jSONObject2.getString("app_accountLink");
            // Version codes are collected only when the status is the string "1".
            if (jSONObject2.getString("app_updateAppDialogStatus").equals("1")) {
                AdConfig.updateVersionCodes.addAll(Arrays.asList(jSONObject2.getString("app_versionCode").split(",")));
            }
            if (jSONObject2.getString("app_redirectOtherAppStatus").equals("1")) {
                AdConfig.redirectPackageName = jSONObject2.getString("app_newPackageName");
            }
            JSONObject jSONObject3 = jSONObject.getJSONObject("PLACEMENT");
            JSONObject jSONObject4 = jSONObject3.getJSONObject("Admob");
            int i5 = jSONObject4.getInt("Admob_Visibility");
            String string = jSONObject4.getString("AppID");
            String string2 = jSONObject4.getString("Banner");
            String string3 = jSONObject4.getString("Interstitial");
            String string4 = jSONObject4.getString("Native");
            String string5 = jSONObject4.getString("RewardedVideo");
            String string6 = jSONObject4.getString("AppOpen");
            JSONObject jSONObject5 = jSONObject3.getJSONObject("Adx");
            int i6 = jSONObject5.getInt("Adx_Visibility");
            String string7 = jSONObject5.getString("Adx_AppID");
            String string8 = jSONObject5.getString("Adx_Banner");
            String string9 = jSONObject5.getString("Adx_Interstitial");
            String string10 = jSONObject5.getString("Adx_Native");
            String string11 = jSONObject5.getString("Adx_RewardedVideo");
            String string12 = jSONObject5.getString("Adx_AppOpen");
            JSONObject jSONObject6 = jSONObject3.getJSONObject("Facebook");
            int i7 = jSONObject6.getInt("Facebook_Visibility");
            String string13 = jSONObject6.getString("AppId");
            String string14 = jSONObject6.getString("Banner");
            String string15 = jSONObject6.getString("Interstitial");
            String string16 = jSONObject6.getString("Native");
            String string17 = jSONObject6.getString("NativeBanner");
            String string18 = jSONObject6.getString("RewardedVideo");
            JSONObject jSONObject7 = jSONObject3.getJSONObject("Applovin");
            int i8 = jSONObject7.getInt("Applovin_Visibility");
            String string19 = jSONObject7.getString("Applovin_AppID");
            String string20 = jSONObject7.getString("Applovin_Banner");
            String string21 = jSONObject7.getString("Applovin_Interstitial");
            String string22 = jSONObject7.getString("Applovin_Native");
            String string23 = jSONObject7.getString("Applovin_NativeBanner");
            String string24 = jSONObject7.getString("Applovin_Rewarded");
            JSONObject jSONObject8 = jSONObject3.getJSONObject("Facebook_2");
            String string25 = jSONObject8.getString("AppId_2");
            String string26 = jSONObject8.getString("Banner_2");
            String string27 = jSONObject8.getString("Interstitial_2");
            String string28 = jSONObject8.getString("Native_2");
            String string29 = jSONObject8.getString("NativeBanner_2");
            String string30 = jSONObject8.getString("RewardedVideo_2");
            // All placement ids are read before any is assigned. A missing placement key therefore
            // leaves every id at its AdConfig default.
            AdConfig.admobVisibility = i5;
            AdConfig.admobAppId = string;
            AdConfig.admobBanner = string2;
            AdConfig.admobInterstitial = string3;
            AdConfig.admobNative = string4;
            AdConfig.admobRewardedVideo = string5;
            AdConfig.admobAppOpen = string6;
            AdConfig.adxVisibility = i6;
            AdConfig.adxAppId = string7;
            AdConfig.adxBanner = string8;
            AdConfig.adxInterstitial = string9;
            AdConfig.adxNative = string10;
            AdConfig.adxRewardedVideo = string11;
            AdConfig.adxAppOpen = string12;
            AdConfig.facebookVisibility = i7;
            AdConfig.facebookAppId = string13;
            AdConfig.facebookBanner = string14;
            AdConfig.facebookInterstitial = string15;
            AdConfig.facebookNative = string16;
            AdConfig.facebookNativeBanner = string17;
            AdConfig.facebookRewardedVideo = string18;
            AdConfig.facebookAppId2 = string25;
            AdConfig.facebookBanner2 = string26;
            AdConfig.facebookInterstitial2 = string27;
            AdConfig.facebookNative2 = string28;
            AdConfig.facebookNativeBanner2 = string29;
            AdConfig.facebookRewardedVideo2 = string30;
            AdConfig.applovinVisibility = i8;
            AdConfig.applovinAppId = string19;
            AdConfig.applovinBanner = string20;
            AdConfig.applovinInterstitial = string21;
            AdConfig.applovinNative = string22;
            AdConfig.applovinNativeBanner = string23;
            AdConfig.applovinRewarded = string24;
            // The target opens 3000 ms after parsing, on the thread that owns this Handler's
            // looper.
            new Handler().postDelayed(new DelayedStarter(this), 3000L);
        } catch (JSONException e) {
            e.printStackTrace();
            new Handler().postDelayed(new DelayedStarter(this), 3000L);
        }
    }
}
